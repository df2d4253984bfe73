/*
 * STAND-IN for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
 * package registry serves: only the members the app calls, written from its callers. See
 * stubs/README.md.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A real ListView whose first row is a header showing the refresh state, so the adapter's rows
 * start at position 1 (the callers' {@code position - 1}). The header cannot be clicked.
 * A pull starts a refresh: a touch drag past the top of the list (or, in {@link Mode#BOTH}, past
 * its bottom), or a call of {@link #pullDownToRefresh()} / {@link #pullUpToRefresh()}. The refresh
 * calls the listener and lasts until {@link #onRefreshComplete()}; further pulls wait for it.
 * Only the list flavour is used by the app, so the base is itself the list.
 */
public abstract class PullToRefreshBase<T extends View> extends ListView {
    static final String IDLE = "下拉刷新";

    public enum Mode { PULL_FROM_START, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        header.setText(IDLE);
        addHeaderView(header, null, false);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText(IDLE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The pull from the top of the list; returns whether a refresh started. */
    public boolean pullDownToRefresh() {
        return startRefresh(true);
    }

    /** The pull from the bottom of the list (only in {@link Mode#BOTH}); returns whether a refresh started. */
    public boolean pullUpToRefresh() {
        return mode == Mode.BOTH && startRefresh(false);
    }

    private boolean startRefresh(boolean fromStart) {
        if (refreshing || (listener == null && listener2 == null)) {
            return false;
        }
        refreshing = true;
        header.setText(fromStart ? "正在刷新..." : "正在加载...");
        if (listener2 == null) {
            listener.onRefresh(this);
        } else if (fromStart) {
            listener2.onPullDownToRefresh(this);
        } else {
            listener2.onPullUpToRefresh(this);
        }
        return true;
    }

    /** A touch drag beyond either end of the list is the pull. */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && deltaY < 0) {
            pullDownToRefresh();
        } else if (isTouchEvent && deltaY > 0) {
            pullUpToRefresh();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
