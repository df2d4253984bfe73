/*
 * Holds one bill: a paid value kept as a string, the pending total, the plate, and six
 * string-to-string maps grouping cost entries. Setters store their values as given. Getters return
 * them unchanged, except the pending total, which is rounded to two decimals each time it is read.
 * The maps are handed out as the same instances that are stored, so a caller that edits a returned
 * map changes this object.
 */
package com.ralritor.dd.ralritor.entity;

import java.math.BigDecimal;
import java.util.Map;

public class BillDetails {
    private String paid;
    /**
     * Stored unrounded. Only getPending_total rounds, so a value set here keeps its full precision
     * internally.
     */
    private double pending_total;
    private String plate;
    private Map<String, String> additional_costs;
    private Map<String, String> transport_cost;
    private Map<String, String> servicecharges_classification;
    private Map<String, String> finance_cost;
    private Map<String, String> finance;
    private Map<String, String> fee_classification_cost;


    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public double getPending_total() {
        // Rounding starts from the exact binary value of the double. For that reason 2.675 reads
        // back as 2.67, while 3.456 reads back as 3.46.
        BigDecimal b = new BigDecimal(pending_total);
         return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setPending_total(double pending_total) {
        this.pending_total = pending_total;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Returns the stored map itself, and it is null until setAdditional_costs is called.
     */
    public Map<String, String> getAdditional_costs() {
        return additional_costs;
    }

    public void setAdditional_costs(Map<String, String> additional_costs) {
        this.additional_costs = additional_costs;
    }

    public Map<String, String> getFinance_cost() {
        return finance_cost;
    }

    public void setFinance_cost(Map<String, String> finance_cost) {
        this.finance_cost = finance_cost;
    }

    public Map<String, String> getFinance() {
        return finance;
    }

    public void setFinance(Map<String, String> finance) {
        this.finance = finance;
    }

    public Map<String, String> getTransport_cost() {
        return transport_cost;
    }

    public void setTransport_cost(Map<String, String> transport_cost) {
        this.transport_cost = transport_cost;
    }

    public Map<String, String> getFee_classification_cost() {
        return fee_classification_cost;
    }

    public void setFee_classification_cost(Map<String, String> fee_classification_cost) {
        this.fee_classification_cost = fee_classification_cost;
    }

    public Map<String, String> getServicecharges_classification() {
        return servicecharges_classification;
    }

    public void setServicecharges_classification(Map<String, String> servicecharges_classification) {
        this.servicecharges_classification = servicecharges_classification;
    }
}
