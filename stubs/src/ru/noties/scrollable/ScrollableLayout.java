/*
 * STAND-IN for the Scrollable library (ru.noties.scrollable), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout that scrolls its children: the first child (a header) scrolls out of sight,
 * and the last one is sized so that the children after the header fill the layout once it has.
 * So it scrolls from 0 to the header's height (maxY). A vertical drag scrolls it, unless the view
 * under the finger can itself scroll back up; scrollTo/scrollBy work too. Every change of the
 * scroll is reported to the listeners.
 */
public class ScrollableLayout extends LinearLayout {
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        int rest = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < count - 1; i++) {
            rest -= getChildAt(i).getMeasuredHeight();
        }
        View last = getChildAt(count - 1);
        last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, rest), MeasureSpec.EXACTLY));
    }

    private int maxScrollY() {
        int count = getChildCount();
        return count == 0 ? 0 : Math.max(0, getChildAt(count - 1).getBottom() + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int maxY = maxScrollY();
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(t, oldt, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(lastX - event.getX())
                        && (dy > 0 ? getScrollY() < maxScrollY() : getScrollY() > 0 && !childCanScrollUp(event))) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, Math.round(lastY - event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        lastY = event.getY();
        return true;
    }

    private boolean childCanScrollUp(MotionEvent event) {
        View last = getChildAt(getChildCount() - 1);
        return canScrollUp(last, (int) event.getX() + getScrollX() - last.getLeft(),
                (int) event.getY() + getScrollY() - last.getTop());
    }

    /** Whether view, or a view inside it under the point (in view's coordinates), can scroll up. */
    private static boolean canScrollUp(View view, int x, int y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + group.getScrollX() - child.getLeft();
                int cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
