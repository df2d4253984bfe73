/*
 * Shows the user's own company and starts the apply or join flows. Each onResume calls
 * loadCompany, which fetches the user's private org. AddCompanyCallback stores that org in
 * `company` and fills the fields, or fills placeholders when the org data is empty. A head-image
 * click either opens the pending application or, when no org is known, calls checkCallCompanies.
 * That request asks the alongsideOrg endpoint whether the user already belongs elsewhere, and
 * BindCompanyCallback then shows a notice or opens AddCompanyActivity. A fleet-company click
 * routes by the stored company's orgID and status.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.RoundedImageView;
import com.ralritor.dd.ralritor.entity.CompanyHome;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.company_goback)
    ImageView goback;

    @Bind(R.id.company_head_img)
    RoundedImageView headImg;
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.company_address)
    TextView companyAddress;
    @Bind(R.id.company_contacts)
    TextView companyContacts;
    @Bind(R.id.company_contactsPhone)
    TextView contactsPhone;

    @Bind(R.id.company_name_type)
    TextView companyType;
    @Bind(R.id.company_fleetCompany)
    TextView fleetCompany;

    @Bind(R.id.company_companyPresent_content)
    TextView presentContent;

    /**
     * Loaded in onCreate; its user id is sent as "uid" in both requests and passed to
     * CallCompanyActivity.
     */
    private Manager manager;
    /**
     * Null until a successful privateOrg reply is parsed, and reset to null at the start of every
     * reply, so it reflects only the latest response.
     */
    private CompanyHome company;
    /**
     * Updated only on a success reply and never reset, so a later non-success reply reuses the old
     * count; for example, an earlier 2 still triggers the dialog.
     */
    private int callCompanySize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        manager = RalriTorUtils.readManager(this);
    }

    private void checkCallCompanies(){
        Http http = Http.getInstance();
        http.setCallback(new BindCompanyCallback());
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("uid", manager.getUser().getId());
        http.get(this, "https://api.company.example/v3/aapi/users/actions/alongsideOrg", parms);
    }

    private void loadCompany(){
        Http http = Http.getInstance();
        http.setCallback(new AddCompanyCallback());
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("uid", manager.getUser().getId());
        http.get(this, "https://api.company.example/v3/aapi/users/actions/privateOrg", parms);
    }
    @Override
    protected void onResume() {
        // Reloads on every resume, so the fields refresh after returning from the add, info or
        // join screens.
        loadCompany();
        super.onResume();
    }

    class BindCompanyCallback implements Http.Callback {
        @Override
        public void setWebException(WebException ex) {

        }

        @Override
        public void onResponse(JSONObject response) {
            if ("success".equalsIgnoreCase(response.optString("type"))) {
                JSONArray array = response.optJSONArray("data");
                // The number of orgs returned; any non-zero count means the user already has one.
                callCompanySize = array.length();
            }
            // A count of 1 or more shows the tip_6 dialog instead of opening the add screen; 0
            // goes to AddCompanyActivity.
            if (callCompanySize != 0) {
                HPAlertDialogUtils.companyDialog(CompanyActivity.this, getString(R.string.tip_6));
            } else {
                Intent intent = new Intent(CompanyActivity.this, AddCompanyActivity.class);
                startActivity(intent);
            }
        }
    }


    class AddCompanyCallback implements Http.Callback{
        @Override
        public void onResponse(JSONObject response) {
            // Cleared first, so a non-success or unparsable reply leaves company null; addCompany
            // then takes the check path and callCompany returns early.
            company = null;
            if("success".equalsIgnoreCase(response.optString("type"))){
                try {
                    JSONObject data = response.getJSONObject("data");
                    company = new CompanyHome(data);
                    // An empty data object still yields a CompanyHome, but the views show
                    // placeholders and the default logo.
                    if(data.length() !=0) {
                        companyName.setText(company.name);
                        companyAddress.setText(company.address);
                        presentContent.setText(company.aShort);
                        contactsPhone.setText(company.phone);
                        companyContacts.setText(company.contacts_name);
                        companyType.setText(company.statusText);
                        ImageUtils.getInternetImage(company.logo, headImg);
                    }else {
                        companyName.setText(R.string.null_content);
                        companyAddress.setText(R.string.null_content);
                        contactsPhone.setText(R.string.null_content);
                        companyContacts.setText(R.string.null_content);
                        presentContent.setText(R.string.not_have_company);
                        companyType.setText(R.string.not_have_company);
                        headImg.setImageResource(R.mipmap.company_default_img);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setWebException(WebException ex) {

        }
    }

    public void addCompany(){
        // With an orgID, only status "apply" opens CompanyInfoActivity; any other status, such as
        // "agree", makes the tap do nothing.
        if (company != null && company.orgID != null) {
            if(company.orgID != null && "apply".equalsIgnoreCase(company.status)) {
                Intent intent = new Intent(this, CompanyInfoActivity.class);
                intent.putExtra("orgName", company.name);
                intent.putExtra("type",company.status);
                startActivity(intent);
            }
        }else{
            checkCallCompanies();
        }
    }


    public void callCompany(){
        // company info not loaded yet
        if (company == null) {
            return;
        }
        // Three cases: a pending application shows the tip_7 dialog, an agreed org opens
        // CallCompanyActivity with hasCompany "agree", and no org opens it with "". An orgID with
        // any other status does nothing.
        if(company.orgID != null && "apply".equalsIgnoreCase(company.status)){
            HPAlertDialogUtils.companyDialog(this, getString(R.string.tip_7));
        }else if(company.orgID != null && "agree".equalsIgnoreCase(company.status)){
            Intent intent = new Intent(this,CallCompanyActivity.class);
            intent.putExtra("hasCompany","agree");
            intent.putExtra("userID",manager.getUser().getId());
            startActivity(intent);
        }else if(company.orgID == null){
            Intent intent = new Intent(this,CallCompanyActivity.class);
            intent.putExtra("hasCompany","");
            intent.putExtra("userID",manager.getUser().getId());
            startActivity(intent);
        }
    }

    /**
     * The generated binder wires these three ids to this method through its debouncing listeners.
     */
    @OnClick({R.id.company_goback, R.id.company_fleetCompany, R.id.company_head_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_goback:
                finish();
                break;
            case R.id.company_head_img:
                addCompany();
                break;

            case R.id.company_fleetCompany:
                callCompany();
                break;
        }
    }
}
