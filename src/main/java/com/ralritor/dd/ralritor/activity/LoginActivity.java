/*
 * Signs in with a phone number and password and stores the session. The form is filled from the
 * "melon_radio" preferences. login sends the phone, the password and the device's push
 * installation id through the shared Http instance, with this screen as the callback. The reply's
 * data becomes a Manager, whose token goes into the Authorization header. The credentials and the
 * Manager are then saved, and HomePageActivity takes this screen's place.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVInstallation;
import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: phone and password. Stored credentials log in by themselves, except when a password or
 * phone change sends the user back here (extra "activity" = "change").
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, Http.Callback {
    private EditText phone, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_password);
        Button login = (Button) findViewById(R.id.login_submit);
        login.setOnClickListener(this);
        findViewById(R.id.login_forget_pwd).setOnClickListener(this);

        SharedPreferences sp = getSharedPreferences("melon_radio", MODE_PRIVATE);
        // With nothing saved the fields start empty.
        phone.setText(sp.getString("userName", ""));
        String stored = sp.getString("passWord", "");
        // An empty stored password never triggers the automatic login, so a first launch waits for
        // the button.
        if (!stored.isEmpty() && !"change".equals(getIntent().getStringExtra("activity"))) {
            password.setText(stored);
            login();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_submit:
                // The phone is checked after trimming but the password is not, so a password of
                // only spaces passes this check; the same trimming rules apply in login().
                if (phone.getText().toString().trim().isEmpty() || password.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入手机号和密码");
                } else {
                    login();
                }
                break;
            case R.id.login_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    private void login() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone.getText().toString().trim());
        params.put("password", password.getText().toString());
        // the push installation of this device, so the server can reach it
        params.put("installation_id", AVInstallation.getCurrentInstallation().getInstallationId());
        Http http = Http.getInstance();
        http.setCallback(this);
        http.post(this, BuildConfig.BASE_URL + "/v3/aapi/users/actions/login", params);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The whole "data" object is mapped onto Manager by fastjson.
        Manager manager = JSON.parseObject(response.optJSONObject("data").toString(), Manager.class);
        Http.getInstance().clearToken();
        // The header value is "Bearer " followed by the token from the reply.
        Http.putHeader("Authorization", "Bearer " + manager.getToken());
        // The same trimmed phone and the raw password that were sent are stored, so the next
        // launch fills them in and logs in again.
        getSharedPreferences("melon_radio", MODE_PRIVATE).edit()
                .putString("userName", phone.getText().toString().trim())
                .putString("passWord", password.getText().toString())
                .apply();
        // Saved before HomePageActivity starts, because that screen reads the Manager back with
        // readManager in onCreate.
        RalriTorUtils.saveManager(this, manager);
        startActivity(new Intent(this, HomePageActivity.class));
        // Finishing here keeps the back button from returning to the login form.
        finish();
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }
}
