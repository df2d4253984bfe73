package com.ralritor.dd.ralritor.activity;

/**
 * Picks the fleet of a driver (AddDriverActivity).
 */
public class SearchFleetActivity extends SearchListActivity {
    @Override
    protected String title() {
        return "选择车队";
    }

    @Override
    protected String url() {
        return "https://api.fleetapp.example/v3/api/fleets";
    }
}
