/*
 * Holds four money totals for waybills, namely commission, principal, interest and service fee, as
 * doubles with a getter and setter each. Every field starts at 0.0 until it is set, and nothing
 * here checks sign or range or derives one total from another.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

public class WaybillInterest implements Serializable{
    private double commission_summary;//佣金
    private double principal_summary;//本金
    private double interest_summary;//利息
    private double service_summary;//服务费

    public double getCommission_summary() {
        return commission_summary;
    }

    public void setCommission_summary(double commission_summary) {
        this.commission_summary = commission_summary;
    }

    public double getPrincipal_summary() {
        return principal_summary;
    }

    public void setPrincipal_summary(double principal_summary) {
        this.principal_summary = principal_summary;
    }

    public double getInterest_summary() {
        return interest_summary;
    }

    public void setInterest_summary(double interest_summary) {
        this.interest_summary = interest_summary;
    }

    public double getService_summary() {
        return service_summary;
    }

    public void setService_summary(double service_summary) {
        this.service_summary = service_summary;
    }
}
