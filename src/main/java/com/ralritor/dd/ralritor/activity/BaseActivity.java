package com.ralritor.dd.ralritor.activity;

import android.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: each hosts its own title bar (NavigationBarFragment, a platform
 * Fragment) through addFragment.
 */
public class BaseActivity extends AppCompatActivity {

    public void addFragment(int containerViewId, Fragment fragment) {
        getFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }
}
