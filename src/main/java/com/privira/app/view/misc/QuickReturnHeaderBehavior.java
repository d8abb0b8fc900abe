/*
 * Slides a header up by its own height in 200 ms when a vertical nested scroll moves the content
 * forward, and back to its place when it moves backwards. hidden and shown hold the state the last
 * animation heads for, and hiding and showing mark an animation still running; hide and show
 * return early while either matches, so repeated scroll events start at most one animation per
 * direction.
 */
package com.privira.app.view.misc;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Slides a header out upwards while the content scrolls down and back in when it scrolls up.
 */
public class QuickReturnHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    public boolean hidden;
    public boolean shown = true;
    boolean hiding;
    boolean showing;

    public QuickReturnHeaderBehavior() {
    }

    public QuickReturnHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        // Returning false for a scroll without the vertical axis means the behavior gets no
        // pre-scroll calls for it.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        if (dy > 0) {
            hide(child);
        } else if (dy < 0) {
            show(child);
        }
    }

    public void hide(View view) {
        if (hiding || hidden) {
            return;
        }
        hidden = true;
        shown = false;
        hiding = true;
        // A negative translation moves the view above its laid-out top, so it leaves through the
        // top edge; show brings it back to translation 0.
        view.animate().translationY(-view.getHeight()).setDuration(200)
                .setListener(new HeaderHideAnimatorListener(this, view)).start();
    }

    public void show(View view) {
        if (showing || shown) {
            return;
        }
        shown = true;
        hidden = false;
        showing = true;
        view.animate().translationY(0).setDuration(200)
                .setListener(new HeaderShowAnimatorListener(this, view)).start();
    }
}
