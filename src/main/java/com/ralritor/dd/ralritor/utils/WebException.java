package com.ralritor.dd.ralritor.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * A failed request, with a message the screens can show: the server's "message" when its error
 * body has one, else a text for the status.
 */
public class WebException extends Exception {

    public WebException(Context context, JSONObject errorResponse, int statusCode) {
        super(errorResponse != null && errorResponse.optString("message").length() > 0
                ? errorResponse.optString("message")
                : statusCode == 0 ? "网络连接失败" : "请求失败（" + statusCode + "）");
    }

    public WebException(String responseString) {
        super(responseString == null || responseString.isEmpty() ? "网络连接失败" : responseString);
    }
}
