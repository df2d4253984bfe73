/*
 * Carries one entry made of two string fields and a double amount, with plain accessors. The
 * balance is stored as text while the amount is numeric, so arithmetic across them needs the
 * caller to parse balance_at first.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

/**
 * 账户明细
 */
public class Options implements Serializable {
    private String occur_at;       //发生时间
    private String balance_at;     //操作后余额
    private double amount;         //操作资金

    public String getOccur_at() {
        return occur_at;
    }

    public void setOccur_at(String occur_at) {
        this.occur_at = occur_at;
    }

    public String getBalance_at() {
        return balance_at;
    }

    public void setBalance_at(String balance_at) {
        this.balance_at = balance_at;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
