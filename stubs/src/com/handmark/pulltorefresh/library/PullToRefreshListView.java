/*
 * STAND-IN for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
 * package registry serves: only the members the app calls, written from its callers. See
 * stubs/README.md.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The pull-to-refresh list that the app's layouts name; all the work is in PullToRefreshBase. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
