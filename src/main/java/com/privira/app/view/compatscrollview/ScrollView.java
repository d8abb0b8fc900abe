/*
 * Extends the platform ScrollView with a vertical-offset callback, a switch that turns scrolling
 * off, and a gesture check that lets horizontal drags pass to children. onScrollChanged forwards
 * only the new y to the registered ScrollListener. While scrolling is enabled,
 * onInterceptTouchEvent measures finger travel from each ACTION_DOWN and declines to intercept
 * once horizontal travel leads. When scrolling is disabled, both touch methods return false.
 */
package com.privira.app.view.compatscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class ScrollView extends android.widget.ScrollView {

    private ScrollListener scrollListener;// 滚动距离监听接口
    private OverScroller scroller;// 滑动控制类
    private boolean scrollEnabled = true;// 是否可以滚动
    /**
     * Finger position of the previous event, and the absolute travel summed on each axis since the
     * last ACTION_DOWN.
     */
    private float lastX, lastY, totalDx, totalDy;

    public ScrollView(Context context) {
        this(context, null);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = getScrollerField();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollListener != null) {
            scrollListener.onScrolled(y);
        }
    }

    // 滚动距离监听接口
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Reads the framework's private mScroller field by reflection. It returns null when the field
     * is missing, when the value is not an OverScroller, or when access throws.
     */
    public OverScroller getScrollerField() {
        try {
            Field fieldScroller = android.widget.ScrollView.class.getDeclaredField("mScroller");
            fieldScroller.setAccessible(true);
            Object object = fieldScroller.get(this);
            System.out.println(fieldScroller.getName() + ":" + object);
            return (object instanceof OverScroller) ? (OverScroller) object : null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, the touch stream is left to the children and never starts a scroll.
        if (!scrollEnabled){

            // Scrolling disabled: never intercept touch events
            return false;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    totalDx = 0;
                    totalDy = 0;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float y = ev.getY();

                    // Absolute values make travel add up whatever the direction. Moves of (+10,+3)
                    // then (-5,-4) give totalDx 15 and totalDy 7, so the check below treats the
                    // gesture as horizontal and does not intercept.
                    totalDx += Math.abs(x - lastX);
                    totalDy += Math.abs(y - lastY);

                    lastX = x;
                    lastY = y;

                    if (totalDx > totalDy) {
                        return false;
                    }

                    break;
            }

            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, touches that reach this view are not used for scrolling.
        if (!scrollEnabled) {
            // Returning false here also refuses the gesture, so later events of that gesture are
            // not delivered to this view.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setEnableScroll(boolean scrollEnabled){
        this.scrollEnabled = scrollEnabled;
    }
}
