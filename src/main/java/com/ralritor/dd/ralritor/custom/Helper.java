/*
 * Converts dp to pixels by screen density, truncating; for example, 100 dp at 2.625 gives 262.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;

class Helper {

    public static int dpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
