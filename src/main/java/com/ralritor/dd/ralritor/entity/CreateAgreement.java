/*
 * Collects everything for one agreement draft as plain fields that are set one by one; no setter
 * checks or derives anything, so every value must be set by the builder. It is Serializable so it
 * can travel as an Intent extra, and that works for the nested objects because Retainage and
 * FinancealProduct are Serializable too.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 创建协议: the agreement ApplyRetainageActivity puts together from the chosen waybills, product and
 * interest, handed to CreatAgreementActivity as the "entity" extra. Built on the device, not parsed.
 */
public class CreateAgreement implements Serializable {
    /**
     * Null until setCode is called, since the draft is not parsed from a reply.
     */
    private String code;                       //协议编号
    private String plate;
    /**
     * Read back through getCreated_at; there is no getDate.
     */
    private String date;                       //创建日期
    private double month;                      //尾款比例
    private String rate;
    /**
     * Held apart from financealProduct: setFinancealProduct does not set id, so both must be set
     * for them to agree.
     */
    private String id;                         //金融产品id
    private String car_id;
    /**
     * Independent of retainages; changing the selected list does not rewrite this string, so both
     * need setting together.
     */
    private String ids;                        //运单id, "a,b,c"
    /**
     * A plain string; nothing here checks the format.
     */
    private String end_date;                   //yyyy-MM-dd
    /**
     * Guarantor and funder are stored as strings only; no Organization object is kept for them
     * here.
     */
    private String guarantor;                  //担保方
    private String supplier_id;                //资金方
    /**
     * Money values are doubles stored as given, and no total is computed from the summaries, e.g.
     * setting principal and interest leaves total unchanged.
     */
    private double application_amount;         //申请金额
    private double surplus;
    private double total;
    private double interest;
    private double commission_summary;         //佣金
    private double principal_summary;          //本金
    private double interest_summary;           //利息
    private double service_summary;            //服务费
    /**
     * Declared as ArrayList, a Serializable type, and getRetainages returns the list itself, so
     * edits by the caller change this agreement.
     */
    private ArrayList<Retainage> retainages;
    /**
     * The whole product, with its terms, travels inside the extra.
     */
    private FinancealProduct financealProduct;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMonth(double month) {
        this.month = month;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public void setGuarantor(String guarantor) {
        this.guarantor = guarantor;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * The creation date is the one ApplyRetainageActivity sets with setDate.
     */
    public String getCreated_at() {
        return date;
    }

    public double getApplication_amount() {
        return application_amount;
    }

    public void setApplication_amount(double application_amount) {
        this.application_amount = application_amount;
    }

    public void setSurplus(double surplus) {
        this.surplus = surplus;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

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

    public ArrayList<Retainage> getRetainages() {
        return retainages;
    }

    public void setRetainages(ArrayList<Retainage> retainages) {
        this.retainages = retainages;
    }

    public FinancealProduct getFinancealProduct() {
        return financealProduct;
    }

    public void setFinancealProduct(FinancealProduct financealProduct) {
        this.financealProduct = financealProduct;
    }
}
