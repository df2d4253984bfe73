package com.ralritor.dd.ralritor.activity;

/**
 * 派车单详情 (extra "id"). Placeholder so that the order screens that open it compile; the trip
 * detail itself comes with the station-tasks work (issue 5), whose file replaces this one.
 */
public class TripActivity extends BaseActivity {
}
