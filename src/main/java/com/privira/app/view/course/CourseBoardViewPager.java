/*
 * ViewPager that ignores all touches while it is on page 0 with no child views, and otherwise uses
 * the standard pager handling.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CourseBoardViewPager extends ViewPager {

    public CourseBoardViewPager(Context context) {
        super(context);
    }

    public CourseBoardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages attached there is nothing to drag, so the event is left unconsumed for
        // other views.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            // An IndexOutOfBoundsException from the standard handling is swallowed, and the touch
            // then falls through to the final return false as not consumed.
            try {
                return super.onTouchEvent(ev);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same empty-pager check as onTouchEvent, so an empty pager never intercepts a gesture.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
