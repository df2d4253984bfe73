/*
 * Confirms a password change and sends the user back to login. The button starts LoginActivity
 * with the activity extra set to change and then finishes this screen. The title bar shows the
 * findbakc_pwd string with no image.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;

public class ChangePWDSuccessActivity extends BaseActivity {
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwdsuccess);
        addTitle();
        btn = (Button) findViewById(R.id.changepwd_success_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePWDSuccessActivity.this, LoginActivity.class);
                // If a LoginActivity is already in the task, CLEAR_TOP closes every activity above
                // it before it is shown.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("activity","change");
                startActivity(intent);
                finish();
            }
        });

    }

    private void addTitle() {
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(null,getString(R.string.findbakc_pwd),View.GONE,View.GONE);
        addFragment(R.id.changepwd_success_title,fragment);

    }
}
