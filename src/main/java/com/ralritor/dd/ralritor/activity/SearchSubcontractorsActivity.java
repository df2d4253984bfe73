package com.ralritor.dd.ralritor.activity;

/**
 * Picks the company a driver belongs to (AddDriverActivity): a partner of the carrier.
 */
public class SearchSubcontractorsActivity extends SearchListActivity {
    @Override
    protected String title() {
        return "选择所属企业";
    }

    @Override
    protected String url() {
        return "https://api.fleetapp.example/v3/api/partners";
    }
}
