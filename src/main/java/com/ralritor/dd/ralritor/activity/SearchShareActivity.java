package com.ralritor.dd.ralritor.activity;

/**
 * Picks the organization a new car is shared with (AddCarActivity).
 */
public class SearchShareActivity extends SearchListActivity {
    @Override
    protected String title() {
        return "选择分享组织";
    }

    @Override
    protected String url() {
        return "https://api.fleetapp.example/v3/api/organizations";
    }
}
