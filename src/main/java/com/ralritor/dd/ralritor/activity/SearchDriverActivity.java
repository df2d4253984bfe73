package com.ralritor.dd.ralritor.activity;

/**
 * Picks the master driver of a car (AddCarActivity): a driver of the carrier.
 */
public class SearchDriverActivity extends SearchListActivity {
    @Override
    protected String title() {
        return "选择主驾司机";
    }

    @Override
    protected String url() {
        return "https://api.fleetapp.example/v3/api/drivers";
    }

    @Override
    protected String nameKey() {
        return "real_name";
    }
}
