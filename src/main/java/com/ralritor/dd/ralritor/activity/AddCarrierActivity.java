/*
 * Form screen for entering a new carrier: the carrier type comes from an option picker, the
 * company details from text fields, and submitting posts them to the server. A commit click runs
 * the Saripaar validator. On success, addCarrier builds the request map and sends it through Http
 * with this activity as callback. onResponse then returns the created record's id and name to the
 * caller and finishes. The picker listener and the request builder share the type field, which
 * also survives recreation through the saved state.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddCarrierActivity extends BaseActivity implements Validator.ValidationListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    @NotEmpty(message = "承运商不能为空")
    @Bind(R.id.carrier_type)
    EditText carrierType;
    @NotEmpty(message = "公司不能为空")
    @Bind(R.id.company_abbreviation)
    EditText companyAbbreviation;
    @Bind(R.id.company_name)
    EditText companyName;
    @NotEmpty(message = "联系人不能为空")
    @Bind(R.id.company_contact)
    EditText companyContact;
    @NotEmpty(message = "电话不能为空")
    @Bind(R.id.company_phone)
    EditText companyPhone;
    @Bind(R.id.company_email)
    EditText companyEmail;
    @Bind(R.id.company_address)
    EditText companyAddress;
    @Bind(R.id.company_telephone)
    EditText companyTelephone;
    @Bind(R.id.company_area)
    EditText companyArea;
    private Validator validator;
    /**
     * API code for the carrier type, written by the picker listener and kept across a recreation
     * (as carrierType's text is). It stays null until a choice is made.
     */
    private String type;

    /**
     * ButterKnife.bind must follow setContentView, because every view the binder looks up comes
     * from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carrier);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }

        validator = new Validator(this);
        validator.setValidationListener(this);

        // the carrier type is chosen from a picker, not typed
        carrierType.setInputType(InputType.TYPE_NULL);

        addTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    private void addTitle() {
        addFragment(R.id.add_carrier_title, NavigationBarFragment.newInstance(null, "添加承运商", 0, 0));
    }


    /**
     * Builds the form map from trimmed text and posts it. Full company name and email are the only
     * fields mapped to null when blank. For example, an email of three spaces trims to empty and
     * is sent as null, while other blank fields go as empty strings. type is sent as the picker
     * left it.
     */
    private void addCarrier() {
        Http http = Http.getInstance();
        // The callback is set on the instance before posting, so the reply reaches onResponse or
        // setWebException of this activity.
        http.setCallback(this);

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("name", companyAbbreviation.getText().toString().trim());
        if (companyName.getText().toString().trim().isEmpty()) {
            map.put("company_full_name", null);
        } else {
            map.put("company_full_name", companyName.getText().toString().trim());
        }
        map.put("contacts_name", companyContact.getText().toString().trim());
        map.put("phone", companyPhone.getText().toString().trim());
        if (companyEmail.getText().toString().trim().isEmpty()) {
            map.put("email", null);
        } else {
            map.put("email", companyEmail.getText().toString().trim());
        }
        map.put("address", companyAddress.getText().toString().trim());
        map.put("mobile", companyTelephone.getText().toString().trim());
        map.put("district", companyArea.getText().toString().trim());
        http.post(this, "https://api.freight-app.example/v3/api/partners/actions/subcontractor", map);
    }

    @Override
    public void onValidationSucceeded() {
        addCarrier();

    }

    /**
     * getCollatedErrorMessage joins the messages of every rule the view failed, and the result is
     * shown as that view's error indicator.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            if (view instanceof TextView) {
                ((TextView) view).setError(message);
            }
        }
    }

    /**
     * The carrier type field opens the picker with three labels. commit starts validation, which
     * calls back onValidationSucceeded or onValidationFailed.
     */
    @OnClick({R.id.carrier_type, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carrier_type:
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("个体车主");
                dataList.add("公司");
                dataList.add("经纪人");
                onOptionPicker(view, dataList, carrierType);
                break;
            case R.id.commit:
                validator.validate();
                break;
        }
    }

    /**
     * Shows a non-cyclic picker that starts on the second entry; touching outside does not dismiss
     * it. On a pick, the label goes into editText and the index maps to the API code: 0 gives
     * owner, 1 gives company, and any other index gives agent. So picking the third entry (index
     * 2) sets type to agent.
     */
    public void onOptionPicker(View v, ArrayList<String> dataList, final EditText editText) {
        OptionPicker picker = new OptionPicker(this, dataList);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                editText.setText(item);
                if (index == 0) {
                    type = "owner";
                } else if (index == 1) {
                    type = "company";
                } else {
                    type = "agent";
                }
            }
        });
        picker.show();
    }

    @Override
    public void onResponse(JSONObject response) {
        // The new record goes back under RalriTorCodeConfig.SUBCONTRACTORS, the result code callers
        // test for.
        JSONObject data = response.optJSONObject("data");
        // The created record's id and real_name go back as the id and name extras, the keys
        // AddDriverActivity.onActivityResult reads.
        Intent intent = new Intent();
        intent.putExtra("id", data.optString("id"));
        intent.putExtra("name", data.optString("real_name"));
        setResult(RalriTorCodeConfig.SUBCONTRACTORS, intent);
        finish();

    }

    /**
     * Only a toast is shown; the screen stays open with its input, so the form can be sent again.
     */
    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());

    }

    /**
     * The navigation bar's left button closes the screen without setting a result, so the caller
     * receives none of the extras from onResponse.
     */
    @Override
    public void onLeftClicked() {
        finish();

    }

    /**
     * The right-hand navigation button does nothing on this screen.
     */
    @Override
    public void onRightClicked() {

    }
}
