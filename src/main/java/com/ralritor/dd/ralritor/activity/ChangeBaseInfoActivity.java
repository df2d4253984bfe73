/*
 * Edits one of the manager's base details, either the name or the ID card number, chosen by the
 * which extra. onCreate reads the which and hint extras and the stored Manager, then builds the
 * title bar with the text that setView picks. Tapping the bar's right button sends the field's
 * text to the matching endpoint. On success, the callback writes the new value into the Manager,
 * saves it, and closes the screen only if the save succeeds.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeBaseInfoActivity extends BaseActivity implements View.OnClickListener, NavigationBarFragment.DDNavigationBarListener {
    private ImageView clear;
    private EditText edit;
    private String which,hint;
    private String navigationTitleText;
    private Bitmap navigationRightImage;
    private Manager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_baseinfo);
        which = getIntent().getStringExtra("which");
        hint = getIntent().getStringExtra("hint");
        // A hint carried as the literal text null, in any letter case, is shown as an empty hint
        // instead.
        if ("null".equalsIgnoreCase(hint)){
            hint = "";
        }
        manager = RalriTorUtils.readManager(this);
        addtitle();
        initView();
    }

    protected void addtitle(){
        // setView must run before the fragment is built, because it sets the title text the
        // fragment is given.
        setView();
        navigationRightImage = BitmapFactory.decodeResource(getResources(),R.mipmap.sure);
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(navigationRightImage,navigationTitleText,0,0);
        addFragment(R.id.change_baseinfo_title1,fragment);

    }

    private void initView() {
        clear = (ImageView) findViewById(R.id.change_baseinfo_clear);
        edit = (EditText) findViewById(R.id.change_baseinfo_edit);
        edit.setHint(hint);
        clear.setOnClickListener(this);
        // setView runs a second time here; it only sets navigationTitleText again from which.
        setView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_baseinfo_clear:
                edit.setText("");
                break;
        }
    }

    public void setView(){
        // which is matched exactly for name but with case ignored for idCard; any other value
        // leaves the title null.
        if ("name".equals(which)){
            navigationTitleText = getResources().getString(R.string.infomation_name);
        }else if ("idCard".equalsIgnoreCase(which)){
            navigationTitleText = getResources().getString(R.string.infomation_id_card);
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        // The request sent depends on the title text from setView matching one of these two
        // labels; if it matches neither, nothing is sent.
        if ("姓名".equalsIgnoreCase(navigationTitleText)){
            changeName();
        }else if ("身份证".equalsIgnoreCase(navigationTitleText)){
            changeIDCard();
        }
    }

    public void changeIDCard(){
        Http instance = Http.getInstance();
        instance.setCallback(new ChangePersonID());
        Map<String,Object> map = new HashMap<>();
        map.put("identityCode",edit.getText());
        // The result arrives in ChangePersonID, which was set as the callback just before.
        instance.post(this,"https://api.fleet.example/v3/aapi/users/actions/modifyIdentityCode",map);
    }

    private class ChangePersonID implements Http.Callback {
        public ChangePersonID(){}
        @Override
        public void onResponse(JSONObject response) {
            // optString gives an empty string when type is missing, so such a response is ignored.
            // On success the Manager is updated in memory, and the screen closes only once
            // saveManager returns true.
            if ("success".equalsIgnoreCase(response.optString("type"))){
                manager.getUser().setIdentity_code(edit.getText().toString());
                if (RalriTorUtils.saveManager(ChangeBaseInfoActivity.this,manager))
                finish();
            }
        }

        @Override
        public void setWebException(WebException e) {
            Toast.makeText(ChangeBaseInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void changeName(){
        Http instance = Http.getInstance();
        instance.setCallback(new ChangeName());
        Map<String,Object> map = new HashMap<>();
        map.put("real_name",edit.getText());
        instance.post(this,"https://api.fleet.example/v3/aapi/users/actions/modifyName",map);
    }

    private class ChangeName implements Http.Callback {
        public ChangeName(){}
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Unlike ChangePersonID, getString throws when type is missing; that case is only
                // logged, and the screen stays open.
                if ("success".equals(response.getString("type"))){
                    manager.getUser().setReal_name(edit.getText().toString());
                    if (RalriTorUtils.saveManager(ChangeBaseInfoActivity.this,manager))
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void setWebException(WebException e) {
            // A failed request shows the exception message as a short toast and keeps the screen
            // open, so the text can be sent again.
            Toast.makeText(ChangeBaseInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
