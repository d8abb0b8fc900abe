/*
 * Draws red circular badges with a white rim into new bitmaps, either showing a count or as a
 * plain dot. The single enum instance holds the Context and reusable paints, while the pixel radii
 * sit in static fields set by init; both drawing methods initialize lazily from the application
 * context and reuse the shared paints on every call.
 */
package com.privira.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.privira.app.foundation.FitTimeApplication;

public enum BadgeRenderer {

    INSTANCE;

    private static int badgeRadius;
    private static int dotRadius;
    private static int strokeWidth;
    private Context context;
    private TextPaint textPaint;
    private Paint fillPaint;
    private Paint circlePaint;

    public final void init(final Context context) {
        this.context = context;
        // Pixel sizes come from dpToPx for 10, 6.5 and 2; initPaints reads strokeWidth, so init
        // must run before it.
        badgeRadius = ScreenMetrics.INSTANCE.dpToPx(10.0f);
        dotRadius = ScreenMetrics.INSTANCE.dpToPx(6.5f);
        strokeWidth = ScreenMetrics.INSTANCE.dpToPx(2.0f);
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setFilterBitmap(true);

        circlePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.RED);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.DEV_KERN_TEXT_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
    }

    public final Bitmap createCountBadge(int count) {
        // Zero or negative counts produce no bitmap, so callers must handle null.
        if (count <= 0) {
            return null;
        }

        if (textPaint == null || context == null) {
            init(FitTimeApplication.getContext());
            initPaints();
        }
        // For example, a badgeRadius of 20 px gives a 40 x 40 bitmap and text size 25 (20 * 5 /
        // 4); counts of 100 or more show ++ instead of the number.
        final int size = badgeRadius;
        final String text;
        if (count < 100) {
            text = String.valueOf(count);
        } else {
            text = "++";
        }
        final float fontSize = size*5.f/4.f;

        textPaint.setTextSize(fontSize);

        final Bitmap bmp = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Rect bounds = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The x offset centers the measured text width; the baseline sits half the text bounds
        // height below the center, with the half taken by integer division.
        final float centerX = size - textPaint.measureText(text) / 2;
        final float centerY = size + bounds.height() / 2;

        // A full white circle followed by a red one inset by strokeWidth leaves a white ring
        // strokeWidth pixels wide; colours are set before each draw because the paint is shared.
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(size, size, size, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);
        canvas.drawCircle(size, size, size - strokeWidth, circlePaint);

        canvas.drawText(text, centerX, centerY, textPaint);
        return bmp;
    }

    public final Bitmap createDotBadge() {
        if (textPaint == null || context == null) {
            init(FitTimeApplication.getContext());
            initPaints();
        }
        final int size = dotRadius;
        final Bitmap bmp = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(size, size, size, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.RED);
        canvas.drawCircle(size, size, size - strokeWidth, circlePaint);
        return bmp;
    }

}
