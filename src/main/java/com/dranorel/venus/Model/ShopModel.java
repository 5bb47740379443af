/*
 * Holds one product's id, name and price as the strings parsed from the server; they are set in
 * the constructor and only read afterward.
 */
package com.dranorel.venus.Model;

/**
 * One product row of a list: unlike the other models, each instance keeps its own values.
 */
public class ShopModel {
    private String id;
    private String pruname;
    private String price;

    public ShopModel(String id, String pruname, String price) {
        this.id = id;
        this.pruname = pruname;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getPruname() {
        return pruname;
    }

    public String getPrice() {
        return price;
    }
}
