/*
 * Keeps one small bitmap that is reused across draws. Each onDraw renders the target view at one
 * eighth scale into that bitmap, then draws it stretched over this view with bitmap filtering,
 * which smooths the enlarged pixels into a blur. Nothing is drawn until setBlurredView gives a
 * view that has been laid out.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view: the view is drawn at an eighth of its size and stretched
 * back over this one, under a dark veil. invalidate() takes a fresh copy.
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;
    private View blurredView;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-sized view has not been laid out, so there is nothing to copy yet.
        if (blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) {
            return;
        }
        // A 1080x1920 view gives a 135x240 bitmap; Math.max keeps a side at 1 for views under 8
        // px.
        int width = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int height = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
        // The bitmap is reallocated only when the target's size changes.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clears the last copy, since transparent parts of the view would not overwrite it.
        bitmap.eraseColor(0);
        Canvas small = new Canvas(bitmap);
        small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        // Undoes the view's scroll so its visible part lands at the bitmap's origin.
        small.translate(-blurredView.getScrollX(), -blurredView.getScrollY());
        blurredView.draw(small);
        destination.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, destination, paint);
        // Alpha 0x66 is 102 of 255, about 40% black over the blur.
        canvas.drawColor(0x66000000);
    }
}
