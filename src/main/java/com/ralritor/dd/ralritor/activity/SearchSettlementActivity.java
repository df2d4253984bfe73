package com.ralritor.dd.ralritor.activity;

/**
 * Picks the settlement operator of a car (AddCarActivity): a partner of the carrier.
 */
public class SearchSettlementActivity extends SearchListActivity {
    @Override
    protected String title() {
        return "选择结算运营商";
    }

    @Override
    protected String url() {
        return "https://api.fleetapp.example/v3/api/partners";
    }
}
