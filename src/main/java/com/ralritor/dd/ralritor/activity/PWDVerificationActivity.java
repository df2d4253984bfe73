/*
 * Shows the userName stored in the "melon_radio" preferences, masked, after a label under a
 * navigation title. The next button opens ChangePhoneActivity, and the bar's left button closes
 * the screen.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;

public class PWDVerificationActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener {
    private String password;
    private SharedPreferences preferences;
    private String navigationTitleText;
    private Bitmap navigationRightImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdverification);
        addTitle();
        preferences = getSharedPreferences("melon_radio", Context.MODE_PRIVATE);
        // Empty when no userName is stored, so the label then shows on its own.
        String userName = preferences.getString("userName", "");
        // 手机号码中间四位显示为****
        userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        TextView phoneNumber = (TextView) findViewById(R.id.change_phone_phoneNum);
        phoneNumber.setText(getResources().getString(R.string.phone_number_is) + userName);
        //下一步的点击事件
        TextView next = (TextView) findViewById(R.id.change_phone_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PWDVerificationActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    private void addTitle() {
        navigationTitleText = getString(R.string.phone_number);
        // navigationRightImage is never assigned, so the bar receives null for it.
        addFragment(R.id.change_phone_title, NavigationBarFragment.newInstance(navigationRightImage, navigationTitleText, 0, 0));
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
