/*
 * A swipe-to-refresh container that stops claiming a gesture once the finger has moved sideways
 * past the system touch slop, measured from where the press began. The down event records the
 * start X, and each later move is checked against it before the parent's own interception logic
 * decides.
 */
package com.brirazo.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import swiperefresh.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public int touchSlop;
    public float startTouchX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context,attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent e = MotionEvent.obtain(ev);
                startTouchX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leave horizontal swipes to the child views
                if (Math.abs(ev.getX() - startTouchX) > touchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
