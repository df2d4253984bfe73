package com.ralritor.dd.ralritor.entity;

/**
 * 流水对象 of a CarsBill: the statement's period, number and total. Parsed as the "statement" key
 * of a car row in a company bill (CompanyBill.cars[]); no reply in the code names that list yet.
 */
public class Statement {
    private String code;
    private String start_at;
    private String end_at;
    private double total_price;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }
}
