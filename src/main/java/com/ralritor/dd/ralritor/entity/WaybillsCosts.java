package com.ralritor.dd.ralritor.entity;

/**
 * 运单费用 (one waybill's costs in a bill). No reply in the code fills it yet; keys as the
 * fields.
 */
public class WaybillsCosts {
    private String code;        //运单号
    private String created_at;
    private String from;        //起点
    private String destination; //终点
    private String spending;    //支出
    private String paid;        //已结算

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSpending() {
        return spending;
    }

    public void setSpending(String spending) {
        this.spending = spending;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }
}
