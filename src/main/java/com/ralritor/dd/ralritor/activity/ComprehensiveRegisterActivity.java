/*
 * Offers three registration entries, carrier, car and driver, each opening its own add screen
 * through a single click handler.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;

public class ComprehensiveRegisterActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_register);
        // bind must follow setContentView, since the generated binder finds the three clickable
        // views in the inflated layout.
        ButterKnife.bind(this);
        addTitle();
    }

    private void addTitle() {
        addFragment(R.id.register_title,
                NavigationBarFragment.newInstance(null, "综合登记",0, 0));
    }

    @OnClick({R.id.carrier, R.id.car, R.id.driver})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case; a click from any other view falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.carrier:
                startActivity(new Intent(this, AddCarrierActivity.class));
                break;
            case R.id.car:
                startActivity(new Intent(this, AddCarActivity.class));
                break;
            case R.id.driver:
                startActivity(new Intent(this, AddDriverActivity.class));
                break;
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
