package com.ralritor.dd.ralritor.entity;

/**
 * 其他费用明细 (one service charge of a statement). Parsed from data[] of
 * GET /v3/api/servicecharges/.
 */
public class OtherDetails {
    private String category;    //service_fee, subsidy_fee, retribution_fee, adjustment_fee
    private String type;
    private String code;
    private double cost;
    private String occur_at;    //入账时间
    private Truck car;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    /**
     * true when the cost is an income (zero or more), false for a deduction, as CarsBill's
     * *_type flags.
     */
    public boolean isCostType() {
        return cost >= 0.0D;
    }

    public String getOccur_at() {
        return occur_at;
    }

    public void setOccur_at(String occur_at) {
        this.occur_at = occur_at;
    }

    public Truck getCar() {
        return car;
    }

    public void setCar(Truck car) {
        this.car = car;
    }
}
