/*
 * Holds one process-wide pair of strings, pruname and img, in static fields that any caller reads
 * or overwrites through static accessors.
 */
package com.dranorel.venus.Model;

public class OstadModel {
    private static String pruname;
    private static String img;

    public static String getPruname() {
        return pruname;
    }

    public static void setPruname(String pruname) {
        OstadModel.pruname = pruname;
    }

    public static String getImg() {
        return img;
    }

    public static void setImg(String img) {
        OstadModel.img = img;
    }
}
