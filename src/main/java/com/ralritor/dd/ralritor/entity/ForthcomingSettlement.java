/*
 * Holds one settlement entry, mostly as stored fields read back as they are, with two getters that
 * convert on read. getNew_spending turns the stored string into a double. getCars_info parses the
 * stored JSON array text, builds a Payables from the first element's payables object through
 * fastjson and attaches that element's plate. Each call parses afresh and returns a new object, so
 * changes made to a returned Payables are not kept. Payables reports whether each of its three
 * amounts is non-negative.
 */
package com.ralritor.dd.ralritor.entity;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待结账明细
 */
public class ForthcomingSettlement {
    private double new_paid;
    private String new_spending;
    private String start_at;
    private String end_at;
    private String id;
    private String created_at;
    private String cars_info;
    private String code;
    private double total_price;
    private DispatchOrganization dispatchOrganization;

    public double getNew_paid() {
        return new_paid;
    }

    public void setNew_paid(double new_paid) {
        this.new_paid = new_paid;
    }

    /**
     * Treats both a null field and the literal text "null" as zero, and passes any other text to
     * Double.valueOf. For example, "12.5" returns 12.5, while "abc" throws NumberFormatException
     * out of this getter. The "null".equals check is safe on a null field because equals returns
     * false for a null argument.
     */
    public double getNew_spending() {
        if(!"null".equals(new_spending) && new_spending != null) {
            return Double.valueOf(new_spending);
        }
        return 0;
    }

    public void setNew_spending(String new_spending) {
        this.new_spending = new_spending;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns null when nothing was set. Otherwise it parses the text as an array, uses only
     * element 0, converts that element's payables object and copies its plate onto the result. For
     * example, [{"plate":"A1","payables":{"transport_cost":50}}] gives transport_cost 50 and plate
     * A1. A parse error, an empty array or a missing payables key is printed and yields null. A
     * missing plate fails after parsing, so a Payables without a plate is returned.
     */
    public Payables getCars_info() {
        if (cars_info == null) return null;
        Payables payables = null;
        try {
            // An element 0 that is not a JSON object raises ClassCastException here, which the
            // JSONException handler does not catch.
            JSONObject jsonObject = (JSONObject) new JSONArray(cars_info).get(0);
            payables = JSON.parseObject(
                    jsonObject.getJSONObject("payables").toString(),
                    Payables.class);
            payables.setPlate(jsonObject.getString("plate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payables;
    }

    public void setCars_info(String cars_info) {
        this.cars_info = cars_info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public DispatchOrganization getDispatchOrganization() {
        return dispatchOrganization;
    }

    public void setDispatchOrganization(DispatchOrganization dispatchOrganization) {
        this.dispatchOrganization = dispatchOrganization;
    }

    public static class Payables {
        private String plate;
        private Finance finance;
        private double transport_cost;
        private AdditionalCosts additional_costs;
        private boolean finance_type;
        private boolean additional_costs_type;
        private boolean transport_cost_type;

        /**
         * Derived on each call from finance.getTotal(): a total of -3.0 gives false and 0 gives
         * true. If finance is null, this throws NullPointerException. isAdditional_costs_type
         * works the same way on additional_costs.
         */
        public boolean isFinance_type() {
            return finance.getTotal() >= 0;
        }

        public void setFinance_type(boolean finance_type) {
            this.finance_type = finance_type;
        }
        public boolean isAdditional_costs_type() {
            return additional_costs.getTotal() >= 0;
        }

        public void setAdditional_costs_type(boolean additional_costs_type) {
            this.additional_costs_type = additional_costs_type;
        }
        /**
         * Computed from transport_cost, a primitive that defaults to 0, so the result is true
         * until a negative cost is set.
         */
        public boolean isTransport_cost_type() {
            return transport_cost >= 0;
        }

        public void setTransport_cost_type(boolean transport_cost_type) {
            this.transport_cost_type = transport_cost_type;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public double getTransport_cost() {
            return transport_cost;
        }

        public void setTransport_cost(double transport_cost) {
            this.transport_cost = transport_cost;
        }

        public Finance getFinance() {
            return finance;
        }

        public void setFinance(Finance finance) {
            this.finance = finance;
        }

        public AdditionalCosts getAdditional_costs() {
            return additional_costs;
        }

        public void setAdditional_costs(AdditionalCosts additional_costs) {
            this.additional_costs = additional_costs;
        }

        public static class Finance {

            private double total;

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }
        }

        public static class AdditionalCosts {

            private double total;

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }
        }
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing ForthcomingSettlement and
     * can only be created through one, unlike the static Payables.
     */
    public class DispatchOrganization {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
