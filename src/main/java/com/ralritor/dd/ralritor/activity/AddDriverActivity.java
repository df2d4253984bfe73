/*
 * Form screen for adding a driver: name and phone are typed, the company and convoy are chosen on
 * search screens opened for a result, and the nature comes from an option picker. onActivityResult
 * and the picker listener fill the ids and type that addDriver sends along with the typed fields.
 * A commit click validates the required fields. On success, the map is posted through Http, and
 * onResponse hands the new driver's id and name back to the caller before finishing. This class
 * does not save the picked ids or type in the instance state.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class AddDriverActivity extends BaseActivity implements Validator.ValidationListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    @NotEmpty(message = "企业不能为空")
    @Bind(R.id.driver_company)
    TextView driverCompany;
    @Bind(R.id.convoy)
    TextView convoy;
    @Bind(R.id.driver_nature)
    TextView driverNature;
    @NotEmpty(message = "司机不能为空")
    @Bind(R.id.driver_name)
    EditText driverName;
    @NotEmpty(message = "手机不能为空")
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    private Validator validator;
    private String type;
    /**
     * Fleet id from the convoy search reply; it is sent only while convoy shows text.
     */
    private String fleet_id;
    /**
     * Company id from the subcontractor search reply, sent as original.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        ButterKnife.bind(this);

        addTitle();

        validator = new Validator(this);
        validator.setValidationListener(this);

    }

    private void addTitle() {
        addFragment(R.id.add_driver_title, NavigationBarFragment.newInstance(null,
                "添加司机", 0, 0));
    }

    /**
     * Posts the trimmed name and phone with type, and the company id under original. fleet_id is
     * sent only while the convoy text is non-empty; with an empty convoy it goes as null.
     */
    private void addDriver() {
        Http http = Http.getInstance();
        http.setCallback(this);

        Map<String, Object> map = new HashMap<>();
        map.put("real_name", driverName.getText().toString().trim());
        map.put("phone", phoneNumber.getText().toString().trim());
        map.put("type", type);
        map.put("original", id);
        if (convoy.getText().toString().trim().isEmpty()) {
            map.put("fleet_id", null);
        } else {
            map.put("fleet_id", fleet_id);
        }
        http.post(this, "https://api.freight-app.example/v3/api/drivers", map);
    }

    @Override
    public void onValidationSucceeded() {
        addDriver();
    }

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
     * company and convoy open search screens with request codes 1 and 2, which onActivityResult
     * uses to tell the replies apart. nature opens a two-entry picker, and commit validates.
     */
    @OnClick({R.id.driver_company, R.id.convoy, R.id.commit, R.id.driver_nature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driver_company:
                startActivityForResult(new Intent(this, SearchSubcontractorsActivity.class), 1);
                break;
            case R.id.convoy:

                startActivityForResult(new Intent(this, SearchFleetActivity.class), 2);

                break;

            case R.id.driver_nature:
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("全职");
                dataList.add("兼职");
                onOptionPicker(view, dataList, driverCompany);
                break;
            case R.id.commit:
                validator.validate();
                break;


        }

    }

    /**
     * Non-cyclic picker that starts on the second entry and is not dismissed by touching outside.
     * The chosen label goes into driverNature. Index 0 maps to full-time and any other index to
     * part-time, so picking the second entry sets type to part-time.
     */
    public void onOptionPicker(View v, ArrayList<String> dataList, final TextView textView) {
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

                AddDriverActivity.this.driverNature.setText(item);
                if (index == 0) {
                    type = "full-time";
                } else {
                    type = "part-time";
                }
            }
        });
        picker.show();
    }

    /**
     * A reply is acted on only when it carries the SUBCONTRACTORS result code. Request 1 stores
     * the company id and shows its name in driverCompany. Request 2 stores the fleet id and shows
     * its name in convoy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RalriTorCodeConfig.SUBCONTRACTORS) {
            if (requestCode == 1) {
                id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                driverCompany.setText(name);
            }
            if (requestCode == 2) {
                fleet_id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                convoy.setText(name);
            }
        }
    }

    /**
     * Returns the new driver's id and real_name as the id and name extras under SUBCONTRACTORS,
     * the same shape this screen accepts from its own searches.
     */
    @Override
    public void onResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        Intent intent = new Intent();
        intent.putExtra("id", data.optString("id"));
        intent.putExtra("name", data.optString("real_name"));
        setResult(RalriTorCodeConfig.SUBCONTRACTORS, intent);
        finish();

    }

    /**
     * The form stays open with its input after a failed request.
     */
    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }

    /**
     * Closes without setting a result, so the caller gets no driver back.
     */
    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    /**
     * Also bound to convoy: the binder calls it right after onViewClicked(View) on each convoy
     * click, and its body does nothing.
     */
    @OnClick(R.id.convoy)
    public void onViewClicked() {

    }
}
