/*
 * Plain container for a creation time string, two double totals and a list of
 * ForthcomingSettlement entries. Its accessors store and return values unchanged, and the list is
 * shared with the caller, not copied.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;

/**
 * 待处理事务
 */
public class Forthcoming {

    private String create_at;
    private double new_paid;
    /**
     * A double here, whereas ForthcomingSettlement stores its own new_spending as a string and
     * converts it only when read.
     */
    private double new_spending;
    private ArrayList<ForthcomingSettlement> settlements;

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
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

    public ArrayList<ForthcomingSettlement> getSettlements() {
        return settlements;
    }

    public void setSettlements(ArrayList<ForthcomingSettlement> settlements) {
        this.settlements = settlements;
    }

}
