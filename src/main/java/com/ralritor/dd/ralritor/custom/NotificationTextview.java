package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title text of the notification dialog (include_notification).
 */
public class NotificationTextview extends TextView {

    public NotificationTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
