package com.privira.app.view.misc;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shows and hides views, at once or by animating their height.
 */
public final class ViewVisibilityUtils {

    private static final int DURATION = 300;

    private ViewVisibilityUtils() {
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Grows the view from nothing to the height it wants.
     */
    public static void expand(View view) {
        View parent = (View) view.getParent();
        int widthSpec = parent == null ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        expand(view, view.getMeasuredHeight(), DURATION);
    }

    /**
     * Grows the view from nothing to targetHeight over duration ms, then lets it wrap its content.
     */
    public static void expand(final View view, final int targetHeight, int duration) {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void collapse(View view) {
        collapse(view, DURATION);
    }

    /**
     * Shrinks the view to nothing over duration ms; it is gone at the end.
     */
    public static void collapse(View view, int duration) {
        Animation animation = new CollapseAnimation(view, view.getMeasuredHeight());
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
