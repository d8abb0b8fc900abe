/*
 * Draws a tag: a nine-patch bubble beside a pin icon, with a black circle behind the pin. The
 * circle grows from 0 to pinRadius while fading from alpha 192 to 0 on repeating 1000 ms
 * decelerating tweeners. The side chooses mirrored bubble assets and which edge holds the pin;
 * bounds layout, padding and minimum sizes all use the same 4/3 pinRadius gap and vertical inset,
 * so content lands inside the bubble.
 */
package com.privira.app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.animation.DecelerateInterpolator;

import com.privira.app.R;
import com.privira.foundation.ValueTweener;

public final class TagBackgroundDrawable extends Drawable {

    /**
     * Its alpha is overwritten on every frame from the alpha tweener.
     */
    private final Paint shadowPaint = new ShadowPaint(this);

    private final ValueTweener<Integer> alphaTweener;

    private final ValueTweener<Integer> radiusTweener;

    private NinePatchDrawable background;

    private Drawable icon;

    private Point center;

    private int pinRadius;

    private int verticalInset;

    private String side;

    public TagBackgroundDrawable(Context context, String side, String iconType) {
        ValueTweener<Integer> alpha = new ValueTweener<>();
        alpha.interpolator = new DecelerateInterpolator(1.2f);
        alphaTweener = alpha.repeatForever().setDuration(1000).setDefaultDelay();
        ValueTweener<Integer> radius = new ValueTweener<>();
        radius.interpolator = new DecelerateInterpolator(1.2f);
        radiusTweener = radius.repeatForever().setDuration(1000).setDefaultDelay();
        Resources resources = context.getResources();
        center = new Point();
        // A null side falls back to right and any other string to left, so side is always "right"
        // or "left" and the later branches cover every case.
        if (side == null || side.equals("right")) {
            this.side = "right";
            background =
                    (NinePatchDrawable) ResourcesCompat.getDrawable(resources, R.drawable
                            .bg_sticker_right, context.getTheme());
        } else {
            this.side = "left";
            background =
                    (NinePatchDrawable) ResourcesCompat.getDrawable(resources, R.drawable
                            .bg_sticker_left, context.getTheme());
        }
        pinRadius = resources.getDimensionPixelSize(R.dimen.label_pin_radius);
        // Centers the bubble on the pin: pinRadius 20 and a bubble 30 high give an inset of 20 -
        // 15 = 5; a bubble taller than the pin diameter gets 0.
        verticalInset = Math.max(0, pinRadius - background.getIntrinsicHeight() / 2);
        // Only "topic" picks the topic icon; null or any other value gets the common one.
        if (iconType != null && iconType.equals("topic")) {
            icon =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_sticker_topic, context
                            .getTheme());
        } else {
            icon =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_sticker_common, context
                            .getTheme());
        }
        alphaTweener.setRange(192, 0);
        radiusTweener.setRange(0, pinRadius);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (side.equals("right")) {
            // The pin sits pinRadius in from the left edge; the bubble starts 4/3 pinRadius in,
            // e.g. 80 / 3 = 26 for pinRadius 20.
            center.x = pinRadius;
            center.y = bounds.height() / 2;
            background
                    .setBounds(pinRadius * 4 / 3, verticalInset, bounds.width(), bounds.height() -
                            verticalInset);
            // Halving truncates, so an icon 15 wide ends up 14 wide around the pin center.
            icon.setBounds(center.x - icon.getIntrinsicWidth() / 2, center.y -
                    icon.getIntrinsicHeight() / 2, center.x + icon.getIntrinsicWidth() / 2, center.y +
                    icon.getIntrinsicHeight() / 2);
        } else if (side.equals("left")) {
            // Mirror of the right layout: the pin sits at the right edge and the bubble stops 4/3
            // pinRadius short of it.
            center.x = bounds.width() - pinRadius;
            center.y = bounds.height() / 2;
            background
                    .setBounds(0, verticalInset, bounds.width() - pinRadius * 4 / 3, bounds.height() -
                            verticalInset);
            icon.setBounds(center.x - icon.getIntrinsicWidth() / 2, center.y -
                    icon.getIntrinsicHeight() / 2, center.x + icon.getIntrinsicWidth() / 2, center.y +
                    icon.getIntrinsicHeight() / 2);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        shadowPaint.setAlpha(alphaTweener.computeValue());
        // Drawn before the bubble and icon so the circle stays behind them.
        canvas.drawCircle(center.x, center.y, radiusTweener.computeValue(), shadowPaint);
        background.draw(canvas);
        icon.draw(canvas);
        // Another frame is requested only while neither tweener reports finished.
        if (!alphaTweener.isFinished() && ! radiusTweener.isFinished()) {
            invalidateSelf();
        }
    }

    /**
     * Alpha and color filters are ignored; the pulse alpha comes only from the tweener.
     */
    @Override
    public final void setAlpha(int alpha) {
        // nothing to do
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // nothing to do
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getMinimumHeight() {
        // The larger of pin diameter and bubble height is reported.
        return Math.max(pinRadius * 2, background.getMinimumHeight());
    }

    @Override
    public final int getMinimumWidth() {
        // Adds the same 4/3 pinRadius gap that onBoundsChange leaves between pin and bubble.
        return background.getMinimumWidth() + pinRadius * 4 / 3;
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Starts from the nine-patch padding, ignoring its return value, then adds the inset and
        // the pin gap on the pin side; the method always reports padding present.
        background.getPadding(padding);
        if (side.equals("right")) {
            padding.top  += verticalInset;
            padding.left += pinRadius * 4 / 3;
            padding.bottom += verticalInset;
        } else if (side.equals("left")) {
            padding.top  += verticalInset;
            padding.right += pinRadius * 4 / 3;
            padding.bottom += verticalInset;
        }
        return true;
    }
}
