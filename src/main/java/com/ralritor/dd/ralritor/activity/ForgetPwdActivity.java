/*
 * Runs the first step of password recovery: the user enters a phone number and a received
 * verification code. Tapping get-code posts the phone with state 1 to the send endpoint, and this
 * activity's onResponse handles the reply. Tapping submit swaps the shared Http callback for an
 * anonymous one and posts the phone and code to the verify endpoint. A "success" reply opens
 * ChangePwdActivity with both values and closes this screen. Submit is enabled only while the
 * phone field holds 11 characters and the code field is not blank.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher, Http.Callback, NavigationBarFragment.DDNavigationBarListener {
    private EditText phoneNum, verify;
    private Button submit;
    private TextView getCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        addTitle();
        initView();
    }

    private void addTitle() {
        addFragment(R.id.forget_pwd_title,NavigationBarFragment.newInstance(null,getString(R.string.findbakc_pwd),0,0));
    }

    private void initView() {
        phoneNum = (EditText) findViewById(R.id.forget_pwd_username);
        getCode = (TextView) findViewById(R.id.forget_pwd_getcode);
        verify = (EditText) findViewById(R.id.forget_pwd_verify);
        submit = (Button) findViewById(R.id.forget_pwd_submit);

        // Submit starts disabled, and afterTextChanged on either field recomputes its state.
        submit.setEnabled(false);

        submit.setOnClickListener(this);
        getCode.setOnClickListener(this);
        phoneNum.addTextChangedListener(this);
        verify.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forget_pwd_getcode){
            Http http = Http.getInstance();
            // The activity itself becomes the callback, so its onResponse handles the code-sending
            // reply.
            http.setCallback(this);
            Map<String,Object> map = new HashMap<>();
            map.put("phone",phoneNum.getText().toString().trim());
            map.put("state",1);
            http.post(ForgetPwdActivity.this,"https://newapi.fleet.example/v3/notes/send",map);
        }


        if (id == R.id.forget_pwd_submit){
            Http http = Http.getInstance();
            // Because Http is shared, this callback replaces the activity; a later get-code tap
            // sets the activity back.
            http.setCallback(new Http.Callback() {
                @Override
                public void onResponse(JSONObject result) {
                    // Any other type does nothing and leaves the user on the form, while a
                    // transport error shows the verification-failure toast.
                    if ("success".equals(result.optString("type"))){
                        Intent intent = new Intent(ForgetPwdActivity.this, ChangePwdActivity.class);
                        // The trimmed phone and code are forwarded exactly as they were posted for
                        // verification.
                        intent.putExtra("phone",phoneNum.getText().toString().trim());
                        intent.putExtra("verify",verify.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void setWebException(WebException exception) {
                    Toast.makeText(ForgetPwdActivity.this, R.string.verification_code_fail, Toast.LENGTH_SHORT).show();
                }
            });
            Map<String,Object> map = new HashMap<>();
            map.put("phone",phoneNum.getText().toString().trim());
            map.put("code",verify.getText().toString().trim());
            http.post(this,"https://newapi.fleet.example/v3/notes/verify",map);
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
        // Both fields are trimmed before checking, so 11 characters plus any non-blank code enable
        // submit, while 10 characters or a blank code disable it.
        if (phoneNum.getText().toString().trim().length() == 11 && !"".equals(verify.getText().toString().trim())){
            submit.setEnabled(true);
        }else {
            submit.setEnabled(false);
        }
    }

    @Override
    public void onResponse(JSONObject result) {
        // TimeUtils gets 60,000 and 1,000 ms and the get-code view, and it is started for every
        // reply whatever its type; only a "success" type also shows the sent toast.
        TimeUtils timeUtils = new TimeUtils(1000*60,1000,this);
        timeUtils.setButton(getCode);
        timeUtils.start();

        if ("success".equals(result.optString("type"))){
            Toast.makeText(ForgetPwdActivity.this, R.string.send_message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void setWebException(WebException exception) {
        // The transport error's own message is shown as the toast text.
        Toast.makeText(this,exception.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
