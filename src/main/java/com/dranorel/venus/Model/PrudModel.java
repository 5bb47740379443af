/*
 * Stores a single shared set of four product strings in static fields, so writers and readers
 * anywhere in the program see the same latest values.
 */
package com.dranorel.venus.Model;

public class PrudModel {

    private static String pruname;
    private static String desk;
    /**
     * Price is kept as text, so no number parsing or range check happens here.
     */
    private static String price;
    private static String sefareshfori;

    public static String getPruname() {
        return pruname;
    }

    public static void setPruname(String pruname) {
        PrudModel.pruname = pruname;
    }

    public static String getPrice() {
        return price;
    }

    public static void setPrice(String price) {
        PrudModel.price = price;
    }

    public static String getSefareshfori() {
        return sefareshfori;
    }

    public static void setSefareshfori(String sefareshfori) {
        PrudModel.sefareshfori = sefareshfori;
    }

    public static String getDesk() {
        return desk;
    }

    public static void setDesk(String desk) {
        PrudModel.desk = desk;
    }
}
