/*
 * Validates the new password locally before any request: first its format, then that both new
 * entries match. Each failed check shows its own toast and sends nothing. After a "success" reply,
 * it blanks the saved "passWord" in the "melon_radio" preferences and starts LoginActivity with
 * "activity" set to "change". Server errors toast the exception message.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码 while logged in (from SetActivity): the old password and the new one twice go to the
 * server; then the stored credentials are cleared and the login screen asks for the new password.
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {
    private EditText oldPwd, newPwd, againPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        addFragment(R.id.update_pwd_title, NavigationBarFragment.newInstance(null, getString(R.string.update_pwd), 0, View.GONE));
        oldPwd = (EditText) findViewById(R.id.update_pwd_old);
        newPwd = (EditText) findViewById(R.id.update_pwd_new);
        againPwd = (EditText) findViewById(R.id.update_pwd_again);
        findViewById(R.id.update_pwd_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The new password is trimmed for both checks and for the request, while the old one is
        // sent as typed.
        String password = newPwd.getText().toString().trim();
        // Format is checked first, so a malformed password shows the format message even when the
        // two entries also differ.
        if (!RalriTorUtils.CheckPWD(password)) {
            Toast.makeText(this, R.string.pwd_format_message, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(againPwd.getText().toString().trim())) {
            Toast.makeText(this, R.string.pwd_message, Toast.LENGTH_SHORT).show();
        } else {
            Http http = Http.getInstance();
            http.setCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("old_password", oldPwd.getText().toString());
            // Only the new password is put in the request; the repeat entry is used just for the
            // local comparison.
            params.put("password", password);
            http.post(this, BuildConfig.BASE_URL + "/v3/aapi/users/actions/modifyPassword", params);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any other reply type leaves the screen open with no message.
        if ("success".equals(response.optString("type"))) {
            SharedPreferences.Editor edit = getSharedPreferences("melon_radio", MODE_PRIVATE).edit();
            edit.putString("passWord", "");
            // commit writes synchronously, so the blank password is stored before the login screen
            // is started.
            edit.commit();
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP brings an existing LoginActivity in the task forward and closes the
            // activities above it, rather than stacking a new login screen on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activity", "change");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setWebException(WebException ex) {
        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
