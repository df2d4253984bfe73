/*
 * Serializable holder for the OBD serial, source, supplier and model strings. Each public field
 * starts as an empty string, so an untouched instance never yields null, though the setters store
 * null if given it.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

public class OBD implements Serializable {
    public String OBDsn = "";
    public String OBDsource = "";
    public String OBDsupplier = "";
    public String OBDmodel = "";

    public String getOBDsn() {
        return OBDsn;
    }

    public void setOBDsn(String OBDsn) {
        this.OBDsn = OBDsn;
    }

    public String getOBDsource() {
        return OBDsource;
    }

    public void setOBDsource(String OBDsource) {
        this.OBDsource = OBDsource;
    }

    public String getOBDsupplier() {
        return OBDsupplier;
    }

    public void setOBDsupplier(String OBDsupplier) {
        this.OBDsupplier = OBDsupplier;
    }

    public String getOBDmodel() {
        return OBDmodel;
    }

    public void setOBDmodel(String OBDmodel) {
        this.OBDmodel = OBDmodel;
    }
}
