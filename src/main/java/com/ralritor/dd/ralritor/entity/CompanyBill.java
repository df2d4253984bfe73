/*
 * Holds a company statement for a driver: the received and paid amounts, the remaining balances
 * and the list of per-vehicle bills. Dates are converted by TimeUtils.statementDate when read, the
 * received and paid amounts come back as text with two decimals, and getItem presents the
 * statement followed by its vehicle bills as one sequence.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 司机：公司对账单
 */

public class CompanyBill {
    private String statement_date;//	对账日期	date	2017-04-11
    private String balance_at;//截止日期last_balance_at	datetime	记录收支的截止时间点	2017-4-10 12:10:10
    private String id;//收支记录id	string
    private double paid;//	收款	2400
    private double spending;//	付款	-10.00
    private String createdAt;

    private double spending_total;//付款	流水
    private double new_paid;//剩余收款
    private double new_spending;//剩余付款
    private List<CarsBill> cars;

    /**
     * Dates are stored as received and converted by TimeUtils.statementDate only when read.
     */
    public String getStatement_date() {
        return TimeUtils.statementDate(statement_date);
    }

    public void setStatement_date(String statement_date) {
        this.statement_date = statement_date;
    }

    public String getBalance_at() {
        return TimeUtils.statementDate(balance_at);
    }

    public void setBalance_at(String balance_at) {
        this.balance_at = balance_at;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Formatted with the default locale, so 2400 gives "2400.00"; new_paid and new_spending, by
     * contrast, are returned as raw doubles.
     */
    public String getPaid() {
        return new DecimalFormat("######0.00").format(paid);
    }

    public String getSpending_total() {
        return new DecimalFormat("######0.00").format(spending_total);
    }

    public void setSpending_total(double spending_total) {
        this.spending_total = spending_total;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public String getSpending() {
        return new DecimalFormat("######0.00").format(spending);
    }

    public double getNew_paid() {
        return new_paid;
    }

    public void setNew_paid(double new_paid) {
        this.new_paid = new_paid;
    }

    public double getNew_spending() {
        return new_spending;
    }

    public void setNew_spending(double new_spending) {
        this.new_spending = new_spending;
    }

    public void setSpending(double spending) {
        this.spending = spending;
    }

    public List<CarsBill> getCars() {
        return cars;
    }

    public void setCars(List<CarsBill> cars) {
        this.cars = cars;
    }

    public String getCreatedAt() {
        // createdAt goes through the same conversion as the statement and balance dates.
        return TimeUtils.statementDate(createdAt);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    private boolean spendbool;
    private boolean paidbool;

    public boolean isSpendbool() {
        // Tests new_spending, not spending; a balance of zero counts as non-negative.
        return new_spending >= 0.0D;
    }

    public void setSpendbool(boolean spendbool) {
        this.spendbool = spendbool;
    }

    public boolean isPaidbool() {
        // Tests paid itself, so 0 gives true.
        return paid >= 0.0D;
    }

    public void setPaidbool(boolean paidbool) {
        this.paidbool = paidbool;
    }

    public int size() {
        // cars must be set before this is called; the count covers only the vehicle bills, not the
        // statement that getItem places at index 0.
        return cars.size();
    }

    // 第0项是账单本身，其后依次是各车辆账单
    public Object getItem(int i) {
        // Index 0 yields the statement itself and index i yields cars.get(i - 1), so with three
        // cars getItem(3) returns the last car bill.
        if (i == 0) {
            return this;
        }
        return cars.get(i -1);
    }
}
