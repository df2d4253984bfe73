/*
 * Carries one waybill row from the reply plus two flags that the list screen sets itself. The
 * flags start false, and no setter ties them to each other or to car. Retainage is Serializable,
 * so a list of them can travel inside CreateAgreement.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

/**
 * 尾款 (a waybill up for early settlement). Parsed from data.rows[] of
 * GET /v3/api/waybills/earlySettlements; checked and checkPlate are local list state.
 */
public class Retainage implements Serializable {
    private String id;
    private String code;                            //运单号
    /**
     * Starts as an empty Truck, so getCar is non-null until setCar(null) is called.
     */
    private Truck car = new Truck();                //车辆, plate "" = 无车牌
    /**
     * A double, 0 until set.
     */
    private double total_price;
    private String billing_at;                      //结算日期
    private Organization originalOrganization;      //担保方
    /**
     * Defaults to false, so every row starts unselected.
     */
    private boolean checked;                        //已选
    /**
     * Nothing here compares plates; whoever sets the selection must set this too.
     */
    private boolean checkPlate;                     //车牌与已选运单不同

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Truck getCar() {
        return car;
    }

    public void setCar(Truck car) {
        this.car = car;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getBilling_at() {
        return billing_at;
    }

    public void setBilling_at(String billing_at) {
        this.billing_at = billing_at;
    }

    public Organization getOriginalOrganization() {
        return originalOrganization;
    }

    public void setOriginalOrganization(Organization originalOrganization) {
        this.originalOrganization = originalOrganization;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCheckPlate() {
        return checkPlate;
    }

    public void setCheckPlate(boolean checkPlate) {
        this.checkPlate = checkPlate;
    }
}
