/*
 * STAND-IN for the AndroidPicker library (cn.qqtheme.framework, 1.5.x-style API), which no package
 * registry serves: only the members the app calls, written from its callers. See stubs/README.md.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {
    /** Density-independent pixels to pixels, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
