/*
 * Describes a factoring product as nested plain objects: the product, its supplier Organization,
 * and a Content block with the lending terms, where rate and term each pair a unit word with a
 * value. Every class in the tree is Serializable, which CreateAgreement relies on when it carries
 * a product inside an Intent extra. Nothing converts between units or checks ranges, so consumers
 * must read unit and value together.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

/**
 * 金融产品 (a factoring product). Parsed from data.rows[] of GET /v3/api/factorings/sell, and as
 * the "factoring" key of a factoring contract (AgreementInfo).
 */
public class FinancealProduct implements Serializable {
    private String id;
    private String name;
    /**
     * Organization is Serializable too; a non-serializable supplier type would make serializing
     * the product fail.
     */
    private Organization supplier;  //资金方
    private Content content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Organization getSupplier() {
        return supplier;
    }

    public void setSupplier(Organization supplier) {
        this.supplier = supplier;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * The product's terms. Rates and balancePayment_rate are percentages.
     */
    public static class Content implements Serializable {
        /**
         * Read value with unit: 1.5 with unit "month" is 1.5 percent per month, not per year.
         */
        private LoanRate loan_rate;             //利率
        private LoanTerm loan_term;             //贷款期限
        /**
         * Both limits default to 0 when unset, so a 0 maximum cannot be told apart from a missing
         * one.
         */
        private double loan_limit_max;          //额度上限
        private double loan_limit_min;          //额度下限
        /**
         * A percentage, e.g. 30 means 30 percent, not 0.3.
         */
        private double balancePayment_rate;     //尾款比例
        /**
         * Kept as the raw string; callers compare it to the type word.
         */
        private String user_type;               //individual 个人

        public LoanRate getLoan_rate() {
            return loan_rate;
        }

        public void setLoan_rate(LoanRate loan_rate) {
            this.loan_rate = loan_rate;
        }

        public LoanTerm getLoan_term() {
            return loan_term;
        }

        public void setLoan_term(LoanTerm loan_term) {
            this.loan_term = loan_term;
        }

        public double getLoan_limit_max() {
            return loan_limit_max;
        }

        public void setLoan_limit_max(double loan_limit_max) {
            this.loan_limit_max = loan_limit_max;
        }

        public double getLoan_limit_min() {
            return loan_limit_min;
        }

        public void setLoan_limit_min(double loan_limit_min) {
            this.loan_limit_min = loan_limit_min;
        }

        public double getBalancePayment_rate() {
            return balancePayment_rate;
        }

        public void setBalancePayment_rate(double balancePayment_rate) {
            this.balancePayment_rate = balancePayment_rate;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }

    /**
     * unit is "day", "month" or "year".
     */
    public static class LoanRate implements Serializable {
        private String unit;
        /**
         * A double, so fractional rates such as 0.05 per day fit.
         */
        private double value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * unit is "day", "month" or "year".
     */
    public static class LoanTerm implements Serializable {
        private String unit;
        /**
         * An int, unlike the rate's double: a term such as 3 months fits, but a fractional term
         * cannot be held.
         */
        private int value;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
