/*
 * Holds a factoring contract as plain fields with getters and setters and no checks, with field
 * names following the reply's snake_case keys. Nested objects reuse Truck, FinancealProduct and
 * the inner OptionsBean, whose WaybillInfoBean rows list the contract's waybills. Factor extends
 * it, adding only the high_risk flag. Unset objects stay null and unset doubles stay 0.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/**
 * 尾款保理协议 (a factoring contract). Parsed from "data" of GET /v3/api/factoringcontracts/{id}.
 */
public class AgreementInfo {
    private String id;
    private String code;                //协议编号
    /**
     * Kept as the raw string, so callers compare it against the status words themselves; no enum
     * limits its values.
     */
    private String status;              //created, activated, pending_review, ...
    /**
     * Dates stay unparsed strings, in whatever format the reply uses.
     */
    private String sign_date;           //签订日期
    private String occur_at;
    /**
     * getCars returns this same list, not a copy, so a caller that edits it edits the contract.
     */
    private List<Truck> cars;
    private FinancealProduct factoring; //金融产品
    /**
     * The waybill list sits one level down, under options.waybillInfo, so both getOptions and
     * getWaybillInfo may return null.
     */
    private OptionsBean options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getOccur_at() {
        return occur_at;
    }

    public void setOccur_at(String occur_at) {
        this.occur_at = occur_at;
    }

    public List<Truck> getCars() {
        return cars;
    }

    public void setCars(List<Truck> cars) {
        this.cars = cars;
    }

    /**
     * The contract's product uses the same FinancealProduct type as the product list, including
     * its Serializable terms.
     */
    public FinancealProduct getFactoring() {
        return factoring;
    }

    public void setFactoring(FinancealProduct factoring) {
        this.factoring = factoring;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Wrapper for the options object; its only content is the waybill list.
     */
    public static class OptionsBean {
        private List<WaybillInfoBean> waybillInfo;

        public List<WaybillInfoBean> getWaybillInfo() {
            return waybillInfo;
        }

        public void setWaybillInfo(List<WaybillInfoBean> waybillInfo) {
            this.waybillInfo = waybillInfo;
        }

        /**
         * One waybill of the contract. plate is not sent: AgreementActivity copies the car's.
         */
        public static class WaybillInfoBean {
            private String id;
            private String code;                    //运单号
            private String billing_at;              //结算日期
            /**
             * The three money values arrive as separate numbers; nothing here derives one from the
             * others.
             */
            private double waybill_total_price;
            private double fee;
            private double amount;                  //放款金额
            /**
             * Stays null until something calls setPlate.
             */
            private String plate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBilling_at() {
                return billing_at;
            }

            public void setBilling_at(String billing_at) {
                this.billing_at = billing_at;
            }

            public double getWaybill_total_price() {
                return waybill_total_price;
            }

            public void setWaybill_total_price(double waybill_total_price) {
                this.waybill_total_price = waybill_total_price;
            }

            public double getFee() {
                return fee;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }
        }
    }
}
