/*
 * Base LinearLayout that stretches a header when the user drags past the start (pull-down mode) or
 * the end (pull-up mode) of a scrolling child. The constructor makes that child through
 * createContentView and adds it at full size. onInterceptTouchEvent takes over a gesture only when
 * isAtScrollEdge reports the edge and the finger has moved past the touch slop, more in the pull
 * direction than sideways. onTouchEvent then turns the drag distance into applyZoom calls and
 * calls onZoomRelease on lift or cancel. The fields pulling, startY and lastY carry the gesture
 * state from the intercept step to the touch step.
 */
package com.privira.app.view.pulltozoomrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可下拉放大的视图基类
 */
public abstract class PullZoomBaseView<T extends View> extends LinearLayout {

    /**
     * 拉起模式
     */
    public int mode;

    /**
     * 是否开启放大功能
     */
    private boolean zoomEnabled;

    private boolean parallaxEnabled;

    /**
     * 下拉后放大的View
     */
    public View zoomView;

    /**
     * 头部容器
     */
    public ViewGroup headerContainer;

    /**
     * 放大监听
     */
    private OnPullZoomListener onPullZoomListener;

    /**
     * The scrolling child made by createContentView; subclasses cast it to their concrete type.
     */
    public T contentView;

    /**
     * 是否是下拉
     */
    private boolean pulling;

    /**
     * Minimum drag in pixels, taken from ViewConfiguration, before a move can count as a pull.
     */
    private int touchSlop;

    private float lastX;
    private float startX;

    private float lastY;
    /**
     * Y of the down event taken at the edge; every zoom amount is measured from here, not from the
     * previous move.
     */
    private float startY;

    /**
     * Set once a pull has produced an applyZoom call, so onZoomRelease runs only after a zoom has
     * actually been applied.
     */
    private boolean zoomStarted;

    public PullZoomBaseView(final Context context) {
        this(context, null);
    }

    public PullZoomBaseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mode = MODE_PULL_DOWN;
        zoomEnabled = true;
        parallaxEnabled = true;
        pulling = false;
        zoomStarted = false;
        // This runs inside the superclass constructor, before subclass field initializers, so an
        // override must not rely on subclass fields.
        this.contentView = createContentView(context);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract T createContentView(final Context context);

    /**
     * 是否滚动到顶部或底部
     *
     * @return true or false
     */
    protected abstract boolean isAtScrollEdge();

    /**
     * 触发放大效果
     *
     * @param newScrollValue 放大数据
     */
    protected abstract void applyZoom(final float newScrollValue);

    /**
     * 手指离开屏幕恢复原装
     */
    protected abstract void onZoomRelease();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (zoomEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is recorded and pulling cleared only when the list already
                    // rests at its edge; otherwise the earlier values stay.
                    if (isAtScrollEdge()) {
                        startX = lastX = ev.getX();
                        startY = lastY = ev.getY();
                        pulling = false;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Once a pull is recognised, keep intercepting so the rest of the gesture
                    // reaches onTouchEvent rather than the list.
                    if (pulling) {
                        return true;
                    }

                    if (!isAtScrollEdge()) {
                        break;
                    }

                    float nowX = ev.getX();
                    float nowY = ev.getY();

                    float dY = nowY - lastY;
                    float dX = nowX - lastX;

                    switch (mode) {
                        case MODE_PULL_DOWN:
                            // Example with a slop of 16: a move of dY 20 and dX 5 starts a pull,
                            // while dY 20 and dX 25 does not, because that move is more sideways
                            // than down.
                            if (dY > touchSlop && dY > Math.abs(dX)) {
                                lastY = nowY;
                                lastX = nowX;
                                pulling = true;
                            }
                            break;
                        case MODE_PULL_UP:
                            // Pull-up mirrors the test with an upward move, where dY is negative.
                            if (-dY > touchSlop && -dY > Math.abs(dX)) {
                                lastY = nowY;
                                lastX = nowX;
                                pulling = true;
                            }
                            break;
                    }

                    return pulling;
            }

            // For up, cancel and any other action, interception continues only while a pull is
            // active.
            return pulling;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // Refuses the gesture when zooming is off, or when a down event carries edge flags.
        if (!zoomEnabled || ev.getEdgeFlags() != 0 && ev.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    zoomStarted = true;
                    this.lastY = ev.getY();
                    this.lastX = ev.getX();
                    float scrollValue;
                    if (mode == MODE_PULL_DOWN) {
                        // Example: startY 100 and a finger at 350 give min(-250, 0) / 2.5 = -100,
                        // so applyZoom(-100); pull-up uses the positive difference instead.
                        scrollValue = (float) Math.round(Math.min(startY - lastY, 0) / 2.5f);
                    } else {
                        scrollValue = Math.round(Math.max(startY - lastY, 0) / 2.5f);
                    }
                    applyZoom(scrollValue);
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending a pull consumes the event and clears the flags, so the next gesture has
                // to be recognised again.
                if (pulling) {
                    pulling = false;
                    if (zoomStarted) {
                        zoomStarted = false;
                        onZoomRelease();
                        if (onPullZoomListener != null) {
                            if (mode == MODE_PULL_DOWN)
                                Math.round(Math.min(startY - lastY, 0) / 2.5f);
                            else
                                Math.round(Math.max(startY - lastY, 0) / 2.5f);
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public void setmOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    public void setIsZoomEnable(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setIsParallaxEnable(boolean parallaxEnabled) {
        this.parallaxEnabled = parallaxEnabled;
    }

    public void setmZoomView(View mZoomView) {
        zoomView = mZoomView;
    }

    public void setmHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
    }

    public void setmModel(int mode) {
        this.mode = mode;
    }

    /**
     * Values for mode; pull-down is set in the constructor, and setmModel switches between the
     * two.
     */
    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 2;
}
