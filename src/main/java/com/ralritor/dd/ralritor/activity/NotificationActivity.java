/*
 * Speaks an incoming message and shows it in a dialog. The "msg" extra of every intent goes
 * through initData, whether the intent starts the activity or reaches an instance that is already
 * running. Cancelling the dialog closes the activity.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.TTSNotification;

public class NotificationActivity extends BaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initData(getIntent().getStringExtra("msg"));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is delivered to the running instance, and its message is spoken and shown
        // again.
        initData(intent.getStringExtra("msg"));
    }


    private void initData(String msg) {
        // A new speech helper is made for each message, and init runs before playText.
        TTSNotification notification = new TTSNotification(this);
        notification.init();
        notification.playText(msg);
        HPAlertDialogUtils.notificationDialog(this, msg, new HPAlertDialogUtils.NotificationClickListener() {
            @Override
            public void onCancelClick(AlertDialog dialog) {
                    dialog.dismiss();
                    finish();
            }
        });
    }
}
