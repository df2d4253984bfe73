/*
 * Lets the user replace the account's phone number in two steps, and sends them back to login once
 * it succeeds. Tapping the get-code button validates the typed number, posts it to the send-code
 * endpoint, and on any response starts a 60-second countdown on that button. Tapping the
 * navigation bar's right button checks that both fields are filled, then posts the phone, the
 * saved password and the code. If the reply's type is SUCCESS, the saved credentials are cleared
 * and LoginActivity opens. Both requests go through the one `http` field, and each sets its own
 * callback on it just before posting.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.PhoneNum;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, TextWatcher, NavigationBarFragment.DDNavigationBarListener{
    private EditText phoneNum;
    private Button getCode;
    private EditText code;
    /**
     * Saved password loaded from the "melon_radio" preferences in initData and sent as "password"
     * with the change request; it is "" when nothing is saved.
     */
    private String pwd;

    private Bitmap navigationRightImage;
    private String navigationTitleText;

    /**
     * Assigned on every getVerificationCode call, but changePhoneNum assigns it only while it is
     * still null, so it stays null until one of them runs.
     */
    private Http http ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);

        // The title fragment is added first; initView must come before any click, because onClick
        // and onRightClicked read the views it finds.
        addTitle();
        initView();
        initData();
    }

    private void addTitle(){
        navigationTitleText = getString(R.string.change_phone_number);
        // Icon for the navigation bar's right button; tapping that button calls onRightClicked,
        // which submits the change.
        navigationRightImage = BitmapFactory.decodeResource(getResources(), R.mipmap.sure);
        addFragment(R.id.change_phoneNum_title, NavigationBarFragment.newInstance(navigationRightImage,navigationTitleText,0,0));
    }

    private void initView() {
        phoneNum = (EditText) findViewById(R.id.change_phoneNum_num);
        getCode = (Button) findViewById(R.id.change_phoneNum_getcode);
        code = (EditText) findViewById(R.id.change_phoneNum_verify);

        getCode.setOnClickListener(this);
        code.addTextChangedListener(this);
    }

    private void initData() {
        SharedPreferences sp =  getSharedPreferences("melon_radio", MODE_PRIVATE);
        // Falls back to "" when the key is absent, so pwd is never null.
        pwd = sp.getString("passWord", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_phoneNum_getcode:
                    getVerificationCode();
                break;
        }
    }

    public void getVerificationCode() {
        http = Http.getInstance();
        // The number is trimmed before the format check; if it fails, only a toast appears and no
        // request is sent.
        if (PhoneNum.CheckNumber(phoneNum.getText().toString().trim())) {
            http.setCallback(new Http.Callback() {
                @Override
                public void setWebException(WebException ex) {
                    Toast.makeText(ChangePhoneActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(JSONObject response) {
                    // 60000 ms total with a 1000 ms tick gives 60 ticks on the get-code button.
                    // The countdown starts for any response that reaches onResponse, whatever its
                    // type field says.
                    TimeUtils timeUtils = new TimeUtils(60000L, 1000L, ChangePhoneActivity.this);
                    timeUtils.setButton(getCode);
                    timeUtils.start();
                }
            });
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phoneNum.getText().toString().trim());
            http.post(this, "https://api.company.example/v3/notes/send",params);
        } else {
            Toast.makeText(this, R.string.input_right_phone_num, Toast.LENGTH_SHORT).show();
        }
    }

    public void changePhoneNum(){
        if (http == null) {
            http = Http.getInstance();
        }
        http.setCallback(new Http.Callback() {
            @Override
            public void setWebException(WebException ex) {
                Toast.makeText(ChangePhoneActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                // Acts only when "type" equals SUCCESS ignoring case; optString yields "" for a
                // missing key, so any other reply is silently ignored and the screen stays open.
                if("SUCCESS".equalsIgnoreCase(response.optString("type"))){
                    SharedPreferences sp = getSharedPreferences("melon_radio", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // Both saved credentials are blanked, so the user must sign in again; the next
                    // login starts from empty values.
                    edit.putString("userName","");
                    edit.putString("passWord","");
                    edit.commit();
                    Toast.makeText(ChangePhoneActivity.this,R.string.change_phone_message,Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ChangePhoneActivity.this,LoginActivity.class);
                    // If LoginActivity is already in the back stack, the activities above it are
                    // removed rather than a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("activity","change");
                    startActivity(intent);
                    finish();
                }
            }
        });
        Map<String ,Object> params = new HashMap<>();
        params.put("phone",phoneNum.getText().toString().trim());
        // The password comes from preferences, not from the user, so it is "" whenever none was
        // saved.
        params.put("password",pwd);
        params.put("code",code.getText().toString().trim());

        http.post(this,"https://api.company.example/v3/aapi/users/actions/modifyPhone",params);
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        // Only checks that both trimmed fields are non-empty; unlike getVerificationCode, the
        // phone format is not checked here.
        if(!"".equalsIgnoreCase(phoneNum.getText().toString().trim())
                && !"".equalsIgnoreCase(code.getText().toString().trim())){
            changePhoneNum();
        }else {
            Toast.makeText(this,R.string.change_phone_num_tip,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
