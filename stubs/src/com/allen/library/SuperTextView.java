/*
 * STAND-IN for the SuperTextView library (com.allen.library), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView row with a label on the left (its android:text) and a value on the right: the row
 * shows the label, and once a value is set, the label followed by the value.
 */
public class SuperTextView extends TextView {
    private CharSequence leftString;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightString(String rightString) {
        if (leftString == null) {
            leftString = getText();
        }
        setText(leftString + "  " + rightString);
    }
}
