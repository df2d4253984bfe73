/*
 * Looks up a company by the name passed in, shows its name, short name and logo, and sends an
 * application to join it. Both requests go through the shared Http singleton. The lookup in
 * onCreate answers to the activity itself, while onClick first puts in an anonymous callback so
 * that the apply reply is handled on its own. The company field links the two steps: it stays null
 * until a lookup succeeds, and until then the button does nothing.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.RoundedImageView;
import com.ralritor.dd.ralritor.entity.CompanyHome;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A company found by name (extra "orgName", from AddCallCompanyActivity): shows it and applies to
 * affiliate the driver's car to it.
 */
public class CallCompanyInfoActivity extends BaseActivity implements View.OnClickListener, Http.Callback,
        NavigationBarFragment.DDNavigationBarListener {
    private RoundedImageView img;
    private TextView name, aShort, toast;
    private Button button;
    /**
     * Null until a "success" lookup reply arrives; onClick checks it.
     */
    private CompanyHome company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_company_info);
        addFragment(R.id.call_company_info_title, NavigationBarFragment.newInstance(null, getString(R.string.call_companyAshort), 0, View.GONE));
        img = (RoundedImageView) findViewById(R.id.call_company_info_img);
        name = (TextView) findViewById(R.id.call_company_info_name);
        aShort = (TextView) findViewById(R.id.call_company_info_short);
        toast = (TextView) findViewById(R.id.call_company_info_toast);
        button = (Button) findViewById(R.id.call_company_info_button);
        button.setOnClickListener(this);

        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        map.put("orgName", getIntent().getStringExtra("orgName"));
        http.get(this, "https://api.example/v3/aapi/drivers/actions/canJoin", map);
    }

    @Override
    public void onResponse(JSONObject response) {
        if ("success".equalsIgnoreCase(response.optString("type"))) {
            // Built from the reply's "data" object; its orgID is what the apply request sends
            // later.
            company = new CompanyHome(response.optJSONObject("data"));
            name.setText(company.name);
            aShort.setText(company.aShort);
            // The logo is fetched from the network.
            ImageUtils.getInternetImage(company.logo, img);
        }
    }

    @Override
    public void setWebException(WebException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // A tap before the lookup succeeds, or after it failed, sends nothing.
        if (company == null) {
            return;
        }
        Http http = Http.getInstance();
        // This replaces the activity as the Http callback, so replies after this point come here
        // and no longer reach onResponse above.
        http.setCallback(new Http.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                if ("success".equalsIgnoreCase(response.optString("type"))) {
                    // On success the button is hidden so the application can't be sent twice, and
                    // the notice names the company.
                    button.setVisibility(View.GONE);
                    toast.setText("您的申请已发送给" + company.name + "请耐心等待");
                    toast.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setWebException(WebException e) {
                Toast.makeText(CallCompanyInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        Map<String, Object> map = new HashMap<>();
        // The organization is identified by the orgID from the lookup, not by the name that was
        // typed.
        map.put("organizationId", company.orgID);
        http.post(this, "https://api.example/v3/aapi/drivers/actions/alongside/apply", map);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
