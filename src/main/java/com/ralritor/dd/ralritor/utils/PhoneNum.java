package com.ralritor.dd.ralritor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class PhoneNum {

    /** A mainland mobile number: 11 digits, "1" and then 3 to 9, e.g. "13812345678". */
    public static boolean CheckNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * Calls the number, or opens the dialler with it when the call permission is not granted. A
     * missing number (null, "" or "null") only says so.
     */
    public static void callPhone(Context context, String number) {
        if (number == null || number.trim().isEmpty() || "null".equals(number)) {
            ToastUtil.show(context, "暂无联系电话");
            return;
        }
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + number.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
