/*
 * Sets a new password for an account found by the phone number and verification code passed in the
 * "phone" and "verify" intent extras. Two password fields share one text watcher, which enables
 * submit only when both trimmed values are longer than five characters. Each field has an eye icon
 * that switches between masked and visible text. Submit checks the format with
 * RalriTorUtils.CheckPWD, then checks that both entries match, then posts to the reset endpoint
 * with this activity as the Http callback. A "success" reply clears the saved credentials and
 * opens ChangePWDSuccessActivity.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher,Http.Callback ,NavigationBarFragment.DDNavigationBarListener{

    private EditText newPwd;
    private EditText againPwd;
    private ImageView eye_newPwd;
    private ImageView eye_againPwd;
    private Button submit;

    /**
     * Both extras come from the starting intent and are sent unchanged as "phone" and "code";
     * either is null if the extra was not supplied.
     */
    private String phoneNum;
    private String verify;

    /**
     * True means the next tap on that eye hides the text; the layout decides how the field starts.
     */
    private boolean eye1_isOpen = true;
    private boolean eye2_isOpen = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);

        addTitle();
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phone");
        verify = intent.getStringExtra("verify");
        initView();
    }

    private void addTitle(){
        // No right image is passed, and onRightClicked is empty, so only the left button does
        // anything.
        addFragment(R.id.change_pwd_title, NavigationBarFragment.newInstance(null,getString(R.string.findbakc_pwd),0,0));
    }

    private void initView() {
        newPwd = (EditText) findViewById(R.id.change_pwd_newpwd);
        againPwd = (EditText) findViewById(R.id.change_pwd_otherone);
        submit = (Button) findViewById(R.id.change_pwd_submit_btn);
        eye_newPwd = (ImageView) findViewById(R.id.change_pwd_eye1);
        eye_againPwd = (ImageView) findViewById(R.id.change_pwd_eye2);

        newPwd.addTextChangedListener(this);
        againPwd.addTextChangedListener(this);
        submit.setOnClickListener(this);
        eye_againPwd.setOnClickListener(this);
        eye_newPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pwd_submit_btn:
                // CheckPWD sees the untrimmed text, while the match test and the value sent both
                // use trimmed text.
                if(RalriTorUtils.CheckPWD(newPwd.getText().toString())){
                    // On a mismatch both fields are cleared; afterTextChanged then disables submit
                    // because the lengths drop to 0.
                    if(newPwd.getText().toString().trim().equals(againPwd.getText().toString().trim())) {
                        Http http = Http.getInstance();
                        http.setCallback(this);
                        Map<String, Object> parms = new HashMap<>();
                        parms.put("phone",phoneNum);
                        parms.put("password", newPwd.getText().toString().trim());
                        parms.put("code",verify);
                        Log.e("phone",phoneNum);
                        http.post(this, "https://api.company.example/v3/mobile/resetPasswordByPhone", parms);
                    }else {
                        Toast.makeText(ChangePwdActivity.this,R.string.pwd_message,Toast.LENGTH_SHORT).show();
                        newPwd.setText("");
                        againPwd.setText("");
                    }
                }else {
                    Toast.makeText(ChangePwdActivity.this,R.string.pwd_format_message,Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.change_pwd_eye1:
                if(eye1_isOpen){
                    eye1_isOpen = false;
                    eye_newPwd.setImageResource(R.mipmap.closeyes);
                    // PASSWORD masks the characters and VISIBLE_PASSWORD shows them; the icon is
                    // swapped so it matches the new state.
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else {
                    eye1_isOpen = true;
                    eye_newPwd.setImageResource(R.mipmap.openeyes);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                Editable etext1 = newPwd.getText();
                // Changing the input type can move the cursor, so it is put back at the end of the
                // existing text.
                Selection.setSelection(etext1, etext1.length());
                break;

            case R.id.change_pwd_eye2:
                if(eye2_isOpen){
                    eye2_isOpen = false;
                    eye_againPwd.setImageResource(R.mipmap.closeyes);
                    againPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else {
                    eye2_isOpen = true;
                    eye_againPwd.setImageResource(R.mipmap.openeyes);
                    againPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                Editable etext2 = againPwd.getText();
                Selection.setSelection(etext2, etext2.length());
                break;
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
        // Runs after an edit in either field. Example: "12345" trims to length 5, which is not >
        // 5, so submit stays disabled; "123456" enables it only if the other field also has six or
        // more characters.
        if(newPwd.getText().toString().trim().length() > 5 && againPwd.getText().toString().trim().length() > 5) {
            submit.setEnabled(true);
        }else {
            submit.setEnabled(false);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // The comparison is case-sensitive, unlike ChangePhoneActivity's equalsIgnoreCase check,
        // so "SUCCESS" would not match here; any other reply leaves the screen as it is.
        if("success".equals(response.optString("type"))){
            SharedPreferences sp = getSharedPreferences("melon_radio", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("userName", "");
            edit.putString("passWord","");
            edit.commit();
            // Saved credentials are cleared first, and finish removes this screen so Back does not
            // return to the reset form.
            startActivity(new Intent(ChangePwdActivity.this,ChangePWDSuccessActivity.class));
            finish();
        }
    }

    @Override
    public void setWebException(WebException ex) {
        // The failure message is shown as a toast and both fields keep their text, so the user can
        // retry.
        Toast.makeText(ChangePwdActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
