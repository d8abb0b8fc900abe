package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A panel that fills itself with a colour by growing a circle from a point, and empties itself by
 * shrinking the circle back. The circle view is scaled around its centre placed on that point.
 */
public class CircularRevealView extends FrameLayout {

    public final View circleView;
    public final ShapeDrawable circleDrawable = new ShapeDrawable(new OvalShape());
    public ViewPropertyAnimator animator;
    public int currentColor;

    public CircularRevealView(Context context) {
        this(context, null);
    }

    public CircularRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        circleView = new View(context);
        circleView.setBackgroundDrawable(circleDrawable);
        circleView.setVisibility(INVISIBLE);
        addView(circleView, new LayoutParams(size, size));
    }

    /**
     * The distance from the point to the farthest corner, in circle sizes.
     */
    public float maxDistance(int x, int y) {
        double dx = Math.max(x, getWidth() - x);
        double dy = Math.max(y, getHeight() - y);
        return (float) (Math.hypot(dx, dy) / Math.max(1, circleView.getHeight()));
    }

    /**
     * Centres the circle on the point at the given scale.
     */
    public static void prepareCircle(View circle, int x, int y, float scale) {
        circle.setTranslationX(x - circle.getWidth() / 2f);
        circle.setTranslationY(y - circle.getHeight() / 2f);
        circle.setScaleX(scale);
        circle.setScaleY(scale);
    }

    public static void setupAnimator(ViewPropertyAnimator animator) {
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
