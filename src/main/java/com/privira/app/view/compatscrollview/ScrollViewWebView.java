/*
 * A vertical scroll view that reports horizontal offset changes to an optional ScrollListener and
 * decides, for each touch gesture, whether to take the touch away from its children. A press
 * records the start Y, each move compares the current Y with it, and a release resets it, so the
 * interception decision depends on that down, move, up order. Pulling down while already at the
 * top leaves the gesture to the children, and so does any move while scrolling is disabled. At
 * construction it also reads the platform's private scroller through reflection.
 */
package com.privira.app.view.compatscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.ScrollView;

import java.lang.reflect.Field;

public class ScrollViewWebView extends ScrollView {

    private ScrollListener scrollListener;
    private OverScroller scroller;

    float touchStartY;

    private boolean scrollEnabled = true;

    public ScrollViewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This is read once here and stays null if the reflective lookup fails.
        scroller = getScrollerField();
    }

    public ScrollViewWebView(Context context) {
        this(context, null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public OverScroller getScrollerField() {
        try {
            // The field is looked up on ScrollView itself, not on this subclass, because
            // getDeclaredField only sees fields declared by that exact class. Any failure is
            // printed and yields null.
            Field field = ScrollView.class.getDeclaredField("mScroller");//NoSuchFieldException

            field.setAccessible(true);

            Object contentField = field.get(this);//IllegalAccessException
            System.out.println(field.getName() + ":" + contentField);

            if (contentField instanceof OverScroller) {

                OverScroller mScroller = (OverScroller) contentField;

                return mScroller;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float nowY = ev.getY();

                // This groups as (moving down and at the top) or scrolling disabled. For example,
                // start Y 100, current Y 130 and scrollY 0 give a positive delta at the top, so
                // the children keep the touch.
                if (nowY - touchStartY > 0 && getScrollY() == 0 || !scrollEnabled) {//向下，
                    return false;
                } else if (nowY - touchStartY < 0) {
                    return super.onInterceptTouchEvent(ev);
                }

                // A zero delta falls through to the superclass call below.
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchStartY = 0;
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    public void setEnableScroll(boolean scrollEnabled) {

        this.scrollEnabled = scrollEnabled;

    }
}
