/*
 * Serializable holder for an ETC record's serial, type, supplier, deposit and consumption, all
 * kept as strings. Each public field starts as an empty string, so an untouched instance never
 * yields null, though the setters store null if given it. The public fields and the accessors
 * reach the same state.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

public class ETC implements Serializable {
    public String ETCsn = "";
    public String ETCtype = "";
    public String ETCsupplier = "";
    /**
     * Deposit and consumption are text, so any arithmetic needs the caller to parse them first.
     */
    public String ETCdeposit = "";
    public String ETCconsumption = "";

    public String getETCsn() {
        return ETCsn;
    }

    public void setETCsn(String ETCsn) {
        this.ETCsn = ETCsn;
    }

    public String getETCtype() {
        return ETCtype;
    }

    public void setETCtype(String ETCtype) {
        this.ETCtype = ETCtype;
    }

    public String getETCsupplier() {
        return ETCsupplier;
    }

    public void setETCsupplier(String ETCsupplier) {
        this.ETCsupplier = ETCsupplier;
    }

    public String getETCdeposit() {
        return ETCdeposit;
    }

    public void setETCdeposit(String ETCdeposit) {
        this.ETCdeposit = ETCdeposit;
    }

    public String getETCconsumption() {
        return ETCconsumption;
    }

    public void setETCconsumption(String ETCconsumption) {
        this.ETCconsumption = ETCconsumption;
    }
}
