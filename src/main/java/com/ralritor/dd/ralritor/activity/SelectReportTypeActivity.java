/*
 * Chooses one of four string-array resources from the "where" extra and lists each entry's
 * StringUtil.parseType label. A tap returns the tapped entry as "key", with that same label as
 * "value", and closes the screen. Any "where" other than damage, accident or extraFee, including
 * none at all, falls back to the cost list.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.StringUtil;

import java.util.ArrayList;

/**
 * Picks the type of a report ("where": cost, extraFee, damage, accident) and returns its "key"
 * and its label as "value".
 */
public class SelectReportTypeActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, AdapterView.OnItemClickListener {
    /**
     * Raw entries of the chosen array, in resource order; list positions index straight into it.
     */
    private String[] keys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_report_type);
        String where = getIntent().getStringExtra("where");
        String title;
        // The literal is the receiver of equals, so a missing "where" extra (null) falls through
        // to the cost branch instead of throwing.
        if ("damage".equals(where)) {
            keys = getResources().getStringArray(R.array.report_types_damage);
            title = getString(R.string.damage_type);
        } else if ("accident".equals(where)) {
            keys = getResources().getStringArray(R.array.report_types_accident);
            title = getString(R.string.event_type);
        } else if ("extraFee".equals(where)) {
            keys = getResources().getStringArray(R.array.report_types_extraFee);
            title = getString(R.string.cost_type);
        } else {
            keys = getResources().getStringArray(R.array.report_types_cost);
            title = getString(R.string.cost_type);
        }
        addFragment(R.id.select_report_type_title, NavigationBarFragment.newInstance(null, title, 0, 0));
        ArrayList<String> labels = new ArrayList<>();
        // Labels are built in the same order as keys, so list position i always stands for
        // keys[i].
        for (String key : keys) {
            labels.add(StringUtil.parseType(key));
        }
        ListView list = (ListView) findViewById(R.id.select_report_type_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("key", keys[position]);
        // The label is recomputed from the key with the same StringUtil.parseType call used for
        // the list, so it matches the tapped row's text.
        intent.putExtra("value", StringUtil.parseType(keys[position]));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
