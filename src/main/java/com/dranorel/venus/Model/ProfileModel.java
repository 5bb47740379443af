/*
 * Keeps three process-wide strings in static fields, so every caller shares one copy and each
 * setter overwrites the value the others read.
 */
package com.dranorel.venus.Model;

public class ProfileModel {
    private static String usnamer;
    private static String uscellr;
    private static String cardc;


    public static String getUsnamer() {
        return usnamer;
    }

    public static void setUsnamer(String usnamer) {
        ProfileModel.usnamer = usnamer;
    }

    public static String getUscellr() {
        return uscellr;
    }

    /**
     * Returns null until setcardc has been called.
     */
    public static String getcardc() {
        return cardc;
    }

    public static void setUscellr(String uscellr) {
        ProfileModel.uscellr = uscellr;
    }





    public static void setcardc(String cardc) {
        ProfileModel.cardc = cardc;
    }
}
