/*
 * Slides a footer down by its own height in 200 ms when a vertical nested scroll moves the content
 * forward, and back to its place when the scroll moves backwards. hidden and shown hold the state
 * the last animation heads for, while hiding and showing mark an animation in progress; hide and
 * show return early while either matches, so a stream of scroll events starts at most one
 * animation per direction. The view comes from the nested scroll callbacks and is kept so
 * setVisible can hide it later.
 */
package com.privira.app.view.misc;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Slides a footer out downwards while the content scrolls down and back in when it scrolls up,
 * unless alwaysShow pins it or setVisible(false) keeps it away.
 */
public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Null until the first nested scroll reaches this behavior, so setVisible(false) does nothing
     * to the view before then.
     */
    public View footerView;
    public boolean alwaysShow;
    public boolean animating;
    public boolean hidden;
    public boolean shown = true;
    boolean hiding;
    boolean showing;
    private boolean visible = true;

    public QuickReturnFooterBehavior() {
    }

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        footerView = child;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        footerView = child;
        // Refreshed on every scroll step from the in-flight flags.
        animating = hiding || showing;
        // Positive dy is a scroll towards the end of the content; alwaysShow blocks hiding both
        // here and in setVisible.
        if (dy > 0 && !alwaysShow) {
            hide(child);
        } else if (dy < 0 && visible) {
            show(child);
        }
    }

    /**
     * Lets the footer show (true) or hides it and keeps it hidden (false).
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible && !alwaysShow && footerView != null) {
            hide(footerView);
        }
    }

    /**
     * Goes straight to show, without checking visible or alwaysShow.
     */
    public void showFooter(View view) {
        show(view);
    }

    public void hide(View view) {
        if (hiding || hidden) {
            return;
        }
        // The flags are set before the animation starts, so the next scroll event already sees the
        // new state and returns early.
        hidden = true;
        shown = false;
        hiding = true;
        animating = true;
        view.animate().translationY(view.getHeight()).setDuration(200)
                .setListener(new FooterHideAnimatorListener(this, view)).start();
    }

    public void show(View view) {
        if (showing || shown) {
            return;
        }
        shown = true;
        hidden = false;
        showing = true;
        animating = true;
        view.animate().translationY(0).setDuration(200)
                .setListener(new FooterShowAnimatorListener(this, view)).start();
    }
}
