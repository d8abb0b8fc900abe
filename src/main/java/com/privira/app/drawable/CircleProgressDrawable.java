/*
 * Draws a ring of 120 radial ticks, lighting those whose angle lies below progress times a full
 * turn. Ring size comes from the bounds' width and a dimension resource; the tick step is set when
 * bounds change, so draw relies on bounds having been set first.
 */
package com.privira.app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.privira.app.R;

public final class CircleProgressDrawable extends Drawable {

    private int radius;

    private int innerRadius;

    private int ringWidth;

    private int centerX;

    private int centerY;

    private float angleStep;

    private float progress;

    private Bitmap checkBitmap;

    private Shader shader;

    private Paint trackPaint, progressPaint;

    /**
     * Progress is a fraction of a full turn: 0 lights no ticks, 1 lights all, 0.25 lights about
     * 30.
     */
    public CircleProgressDrawable(Context context, float progress) {
        checkBitmap =
                ((BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable
                        .checkin_score_bg, context.getTheme())).getBitmap();
        shader = new BitmapShader(checkBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.progress = progress;
        ringWidth = context.getResources().getDimensionPixelSize(R.dimen.circle_radius);
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(4);
        trackPaint.setAlpha(200);
        // Setting the color also sets alpha from its top byte, so track ticks draw as translucent
        // white.
        trackPaint.setColor(0x48ffffff);
        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(4);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the width is used, so a non-square bounds gives a ring sized to its width.
        radius = bounds.width() / 2;
        // Ticks span the band between innerRadius and radius; the band is ringWidth pixels thick.
        innerRadius = radius - ringWidth;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // A step of pi/60 is 3 degrees, giving 120 ticks per turn.
        angleStep = (float) (Math.PI / 60);
    }

    // Draws radial ticks around the ring; ticks below the progress angle use the highlight paint.
    @Override
    public final void draw(Canvas canvas) {
        float angle = 0;
        float div = 2;
        while (angle < Math.PI * div) {
            // Coordinates are measured from the point (radius, radius); angle 0 points straight up
            // and grows clockwise, since x uses sine and y subtracts cosine.
            float startX = radius + innerRadius * (float) Math.sin(angle);
            float startY = radius - innerRadius * (float) Math.cos(angle);
            float stopX = radius + radius * (float) Math.sin(angle);
            float stopY = radius - radius * (float) Math.cos(angle);
            if (angle < progress * Math.PI * div) {
                canvas.drawLine(startX, startY, stopX, stopY, progressPaint);
            } else {
                canvas.drawLine(startX, startY, stopX, stopY, trackPaint);
            }
            angle += angleStep;
        }
    }

    /**
     * Alpha and color filters are ignored; both paints keep their own colors.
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
}
