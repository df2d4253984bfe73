/*
 * Holds one vehicle's bill line with its plate, organization, statement and payables. The sign
 * flags are not read from their fields: each is-getter derives its answer from the matching
 * amount, counting zero as positive. The amounts are kept as doubles, but the finance,
 * additional-cost and transport-cost getters return them as text with two decimals. The
 * organization and statement are created empty on first read, so those getters never return null.
 */
package com.ralritor.dd.ralritor.entity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 *货主
 */

public class CarsBill {
    private Organization organization;
    private String plate;//	车牌	String
    private float contract_payment;//	运费金额	float
    private boolean total_type;//	true 账单金额为正数，false 账单金额为负数	boolean
    private boolean finance_type;//	true 金融金额为正数，false 金融金额为负数	boolean
    private boolean additional_costs_type;//	true 附加费金额为正数，false 附加费金额为负数	boolean
    private boolean transport_cost_type;//true 运输费金额为正数，false 运输费金额为负数	boolean
    private double finance;//金融金额	负数代表扣款，正数代表收款
    private double additional_costs;//	附加费金额	负数代表扣款，正数代表收款
    private double transport_cost;//运输费金额	负数代表扣款，正数代表收款
    private Statement statement;//流水对象
    private String id;
    private Payables payables;

    private double new_spending;
    private double new_paid;

    public boolean isTotal_type() {
        // Goes through getStatement, which creates an empty Statement when none is set, so this
        // never meets a null statement; a total of exactly 0 counts as positive.
        return getStatement().getTotal_price() >= 0.0D;
    }

    public void setTotal_type(boolean total_type) {
        this.total_type = total_type;
    }

    public boolean isFinance_type() {
        // Zero counts as positive: 0.0 gives true and -0.01 gives false.
        return finance >= 0.0D;
    }

    public void setFinance_type(boolean finance_type) {
        this.finance_type = finance_type;
    }

    public boolean isAdditional_costs_type() {
        return additional_costs >= 0.0D;
    }

    public void setAdditional_costs_type(boolean additional_costs_type) {
        this.additional_costs_type = additional_costs_type;
    }

    public boolean isTransport_cost_type() {
        return transport_cost >= 0.0D;
    }

    public double getNew_spending() {
        return new_spending;
    }

    public void setNew_spending(double new_spending) {
        this.new_spending = new_spending;
    }

    public double getNew_paid() {
        return new_paid;
    }

    public void setNew_paid(double new_paid) {
        this.new_paid = new_paid;
    }

    public void setTransport_cost_type(boolean transport_cost_type) {
        this.transport_cost_type = transport_cost_type;
    }

    public String getFinance() {
        // The pattern always shows two decimals and at least one integer digit, so 5 gives "5.00"
        // and -3.2 gives "-3.20"; the decimal separator follows the device's default locale.
        return new DecimalFormat("######0.00").format(finance);
    }

    public void setFinance(double finance) {
        this.finance = finance;
    }

    public String getAdditional_costs() {
        return new DecimalFormat("######0.00").format(additional_costs);
    }

    public void setAdditional_costs(double additional_costs) {
        this.additional_costs = additional_costs;
    }

    public String getTransport_cost() {
        return new DecimalFormat("######0.00").format(transport_cost);
    }

    public void setTransport_cost(double transport_cost) {
        this.transport_cost = transport_cost;
    }

    public Organization getOrganization() {
        // Created empty on first read and kept, so callers never get null and later reads return
        // the same instance.
        if (organization == null) {
            organization = new Organization();
        }
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public float getContract_payment() {
        return contract_payment;
    }

    public void setContract_payment(float contract_payment) {
        this.contract_payment = contract_payment;
    }

    public Statement getStatement() {
        if (statement == null) {
            statement = new Statement();
        }
        return statement;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Payables getPayables() {
        // Unlike organization and statement, payables is not created on demand and can be null.
        return payables;
    }

    public void setPayables(Payables payables) {
        this.payables = payables;
    }

    /**
     * Payables is an inner, non-static class, so every instance is tied to an enclosing CarsBill.
     */
    public class Payables {
        private double transport_cost;

        public double getTransport_cost() {
            // Rounded to two decimals by formatting and parsing back, so 3.456 becomes 3.46; the
            // point is formatted as parseDouble reads it, whatever the device's locale.
            String rounded = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(transport_cost);
            return Double.parseDouble(rounded);
        }

        public void setTransport_cost(double transport_cost) {
            this.transport_cost = transport_cost;
        }

    }
}
