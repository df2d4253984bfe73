package com.ralritor.dd.ralritor.entity;

/**
 * A factoring contract in the payer's list: the contract plus its risk flag. Parsed from
 * data.rows[] of GET /v3/api/factoringcontracts/payer.
 */
public class Factor extends AgreementInfo {
    private boolean high_risk;  //高风险

    public boolean getHigh_risk() {
        return high_risk;
    }

    public void setHigh_risk(boolean high_risk) {
        this.high_risk = high_risk;
    }
}
