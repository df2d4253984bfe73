/*
 * Holds one cost row as plain fields with no checks; strings stay null and price stays 0 until
 * set. location keeps both ends in one string, so showing them apart means splitting it.
 */
package com.ralritor.dd.ralritor.entity;

/**
 * One cost row of a DetailDetails (key rows[]).
 */
public class RowsBean {
    private String code;     //条码
    private String location; //"起点-终点"
    private String type;     //备注
    /**
     * price is a double while the row's other values are strings, so formatting it for display
     * happens elsewhere.
     */
    private double price;
    private String occur_at;
    private String plate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOccur_at() {
        return occur_at;
    }

    public void setOccur_at(String occur_at) {
        this.occur_at = occur_at;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
