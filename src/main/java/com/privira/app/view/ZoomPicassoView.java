/*
 * Image view that works out the scale and offset between its own on-screen box and a target box,
 * for a zoom animation. getInfo records the view's measured size and screen position on its first
 * call and caches them. computeZoom divides the target size by that size and subtracts positions
 * to fill the start fields. When no target is set, computeZoom resets those fields to scale 1 and
 * offset 0. The constructor registers a ZoomPreDrawListener on the view tree.
 */
package com.privira.app.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.privira.app.entity.extra.ZoomInfo;

/**
 * 自带动画、位置信息的ImageView，用于图片进行动画缩放查看.
 * <br/>
 * 使用提供的{@link #setZoomInfo(ZoomInfo)}和{@link #setDuration(int)}方法可方便设置预定状态，
 * 利用 {@link #getInfo()}可获得当前图片的位置信息和尺寸信息.
 */

public class ZoomPicassoView extends PicassoView {

    boolean zoomStarted;
    public boolean zoomingOut;
    /**
     * Defaults to 300 and is replaced through setDuration.
     */
    public int zoomDuration = 300;
    public int startTranslationX, startTranslationY;
    public float startScaleX, startScaleY;
    public boolean zoomEnabled, zoomFromCircle;
    ZoomInfo startInfo, endInfo;
    android.animation.Animator.AnimatorListener startListener;

    /**
     * 根据目标图片信息计算缩放比例和偏移量，无目标信息时重置
     */
    static void computeZoom(ZoomPicassoView view) {
        if (view.endInfo == null) {
            view.startScaleY = 1.0F;
            view.startScaleX = 1.0F;
            view.startTranslationY = 0;
            view.startTranslationX = 0;
        } else {
            // This reuses the cached info, so a view that moved after the first getInfo is still
            // measured from its old position.
            view.startInfo = view.getInfo();
            // Example: a target 600 wide over a view 200 wide gives scale 3.0; the float cast
            // avoids integer division, and a start width of 0 gives Infinity, or NaN if the target
            // width is also 0.
            view.startScaleX = (float) view.endInfo.getWidth() / view.startInfo.getWidth();
            view.startScaleY = (float) view.endInfo.getHeight() / view.startInfo.getHeight();
            // Offsets are target minus start in screen coordinates, e.g. target y 500 from start y
            // 200 gives 300.
            view.startTranslationY = view.endInfo.getCoordinateY() - view.startInfo.getCoordinateY();
            view.startTranslationX = view.endInfo.getCoordinateX() - view.startInfo.getCoordinateX();
        }
    }

    public ZoomPicassoView(Context context) {
        this(context, null);
    }

    public ZoomPicassoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomPicassoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnPreDrawListener(new ZoomPreDrawListener(this));
    }

    /**
     * 设定动画的时长
     */
    public void setDuration(int duration) {
        this.zoomDuration = duration;
    }

    /**
     * 设置目标图片信息
     */
    public void setZoomInfo(ZoomInfo info) {
        // Takes effect on the next computeZoom; null makes that call reset to scale 1 and offset
        // 0.
        endInfo = info;
    }

    /**
     * 设置是否从圆形开始缩放
     */
    public void setZoomFromCircle(boolean value) {
        zoomFromCircle = value;
    }

    /**
     * 设置动画开始时的动画回调
     */
    public void setStartListener(android.animation.Animator.AnimatorListener listener) {
        startListener = listener;
    }

    /**
     * 获取当前图片的位置和尺寸信息
     */
    public ZoomInfo getInfo() {
        // Built on the first call and not rebuilt while startInfo stays non-null; if the first
        // call comes before layout, the stored width and height are 0.
        if (startInfo == null) {
            startInfo = new ZoomInfo();
            startInfo.setHeight(getMeasuredHeight());
            startInfo.setWidth(getMeasuredWidth());
            int[] location = new int[2];
            getLocationOnScreen(location);
            startInfo.setCoordinateX(location[0]);
            startInfo.setCoordinateY(location[1]);
        }
        return startInfo;
    }
}
