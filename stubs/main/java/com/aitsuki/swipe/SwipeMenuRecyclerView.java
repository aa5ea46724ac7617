/*
 * Stand-in for aitsuki's SwipeRecyclerView SwipeMenuRecyclerView: a RecyclerView whose rows may be SwipeItemLayouts;
 * touching a row closes the menu left open on any other row.
 */
package com.aitsuki.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof SwipeItemLayout) {
                    ((SwipeItemLayout) child).close();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
