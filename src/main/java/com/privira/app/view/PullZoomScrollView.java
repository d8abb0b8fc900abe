package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.privira.app.view.compatscrollview.ScrollView;
import com.privira.app.view.pulltozoomrecyclerview.PullZoomBaseView;

/**
 * Pull-to-zoom view whose content is a ScrollView: at the top, pulling down stretches the header
 * by the damped pull distance, and on release it shrinks back to its resting height.
 */
public class PullZoomScrollView extends PullZoomBaseView<ScrollView> {

    /**
     * Resting header height, taken the first time the header has been measured.
     */
    int headerHeight = 0;
    Interpolator interpolator = new DecelerateInterpolator(2F);
    private final PullZoomAnimator animator;

    public PullZoomScrollView(Context context) {
        this(context, null);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = new PullZoomAnimator(this);
    }

    @Override
    protected ScrollView createContentView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isAtScrollEdge() {
        if (headerContainer != null && headerHeight <= 0) {
            headerHeight = headerContainer.getMeasuredHeight();
        }
        if (mode == MODE_PULL_DOWN) {
            return contentView.getScrollY() == 0;
        }
        return contentView.getChildCount() > 0
                && contentView.getScrollY() + contentView.getHeight() >= contentView.getChildAt(0).getHeight();
    }

    @Override
    protected void applyZoom(float newScrollValue) {
        if (animator != null && !animator.isFinished()) {
            animator.stop();
        }
        if (headerContainer != null) {
            ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
            lp.height = (int) (Math.abs(newScrollValue) + headerHeight);
            headerContainer.setLayoutParams(lp);
        }
    }

    @Override
    protected void onZoomRelease() {
        animator.start();
    }

    public ScrollView getScrollView() {
        return contentView;
    }
}
