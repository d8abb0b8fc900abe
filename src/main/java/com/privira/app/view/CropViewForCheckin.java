/*
 * Shows a bitmap that the user can drag with one finger and scale by pinching, to crop it to the
 * centered square of the view. The drawn transform is mMatrix, and each gesture applies its
 * translation or scale to savedMatrix, the snapshot taken when the gesture began. On release,
 * matrixFix snaps to matrixBig (shorter side spans the view width) or matrixSmall (longer side
 * spans it) when the image has shrunk too far. Otherwise it shifts the image so its edges cover
 * the target square. setCropBitmap, onSizeChanged and the first focus gain rebuild both presets
 * and reset mMatrix to matrixBig.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropViewForCheckin extends View {

    /**
     * Position of the first finger at ACTION_DOWN; a drag translates by the offset from it.
     */
    private float x_down = 0;
    private float y_down = 0;
    /**
     * Finger spacing when the second pointer went down; scaling compares later spacings against
     * it.
     */
    private float oldDist = 1f;
    private float oldRotation = 0;
    private Bitmap mBitmap;
    /**
     * Pivot for pinch scaling: the midpoint of the two fingers at the start of the pinch.
     */
    private PointF mid = new PointF();
    /**
     * Recomputed in every onDraw as the square of side min(width, height) centered in the view,
     * plus the strips before and after it. A 1080x1920 view gives a target of (0,420,1080,1500).
     * matrixFix reads mTargetRect, so it relies on at least one draw having happened.
     */
    private Rect mLeadingRect, mTrailingRect, mTargetRect;

    /**
     * Fill preset: the bitmap is centered, then scaled so its shorter side equals the view width.
     */
    private Matrix matrixBig = new Matrix();
    /**
     * Fit preset: scaled so the longer side equals the view width. For a 2000x1000 bitmap and
     * width 1000, the fill and fit scales are 1 and 0.5.
     */
    private Matrix matrixSmall = new Matrix();
    /**
     * Scratch matrix; results are copied to mMatrix only once complete.
     */
    private Matrix workMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    private Matrix mMatrix = new Matrix();
    /**
     * Makes onWindowFocusChanged rebuild the presets only on the first focus gain that finds a
     * bitmap.
     */
    private boolean isFirst = true;

    public CropViewForCheckin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null != mBitmap) {
            // The bitmap is drawn before the target rects are recomputed, so the rects reflect the
            // current size.
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        if (this.getHeight() > this.getWidth()) {
            mLeadingRect = new Rect(0, 0, getWidth(), (getHeight() - getWidth()) / 2);
            mTrailingRect = new Rect(0, (getHeight() + getWidth()) / 2, getWidth(), getHeight());
            mTargetRect = new Rect(0, (getHeight() - getWidth()) / 2, getWidth(), (getHeight() + getWidth()) / 2);
        } else if (this.getHeight() < this.getWidth()) {
            mLeadingRect = new Rect(0, 0, (getWidth() - getHeight()) / 2, getHeight());
            mTrailingRect = new Rect((getWidth() + getHeight()) / 2, 0, getWidth(), getHeight());
            mTargetRect = new Rect((getWidth() - getHeight()) / 2, 0, (getWidth() + getHeight()) / 2, getHeight());
        } else {
            mLeadingRect = null;
            mTrailingRect = null;
            mTargetRect = new Rect(0, 0, getHeight(), getHeight());
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(170);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so secondary-finger ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                x_down = event.getX();
                y_down = event.getY();
                savedMatrix.set(mMatrix);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinch: the scale is the new spacing over the start spacing, applied to the start
                // snapshot. Fingers moving from 200 to 300 px apart give 1.5 about mid, without
                // compounding across move events.
                if (mode == ZOOM) {
                    workMatrix.set(savedMatrix);
                    float newDist = spacing(event);
                    float scale = newDist / oldDist;
                    workMatrix.postScale(scale, scale, mid.x, mid.y);
                    mMatrix.set(workMatrix);
                    invalidate();
                } else if (mode == DRAG) {
                    workMatrix.set(savedMatrix);
                    workMatrix.postTranslate(event.getX() - x_down, event.getY() - y_down);
                    mMatrix.set(workMatrix);
                    invalidate();
                }
                break;
            // Snaps only when a bitmap exists, since matrixFix reads its size.
            case MotionEvent.ACTION_UP:
                if (mBitmap != null) {
                    matrixFix();
                }
                mode = NONE;
                break;
            // Lifting any finger ends the gesture; the finger still down does nothing until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(mMatrix);
                mode = ZOOM;
                oldDist = spacing(event);
                midPoint(mid, event);
                break;
        }
        // Returning true claims the whole gesture, so this view keeps receiving the move and up
        // events.
        return true;
    }

    private void matrixFix() {
        workMatrix.set(mMatrix);
        float[] values = new float[9];
        workMatrix.getValues(values);
        // Skew terms are multiplied by zero, so left and top are the translation, and right and
        // bottom add the scaled bitmap size; this assumes no rotation.
        float left = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
        float top = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
        float right = values[Matrix.MSCALE_X] * mBitmap.getWidth() + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
        float bottom = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * mBitmap.getHeight() + values[Matrix.MTRANS_Y];   //图形的四个角坐标

        // Too-small check against the view width. For a 1000x2000 bitmap and view width 1080,
        // scale 0.9 gives width 900 < 1080, so matrixBig is chosen. At scale 0.5 the height 1000
        // is also < 1080, and the later matrixSmall check wins.
        if (mBitmap.getWidth() <= mBitmap.getHeight()) {
            if ((int) (values[Matrix.MSCALE_X] * mBitmap.getWidth()) < getWidth()) {
                workMatrix.set(matrixBig);
            }

            if ((int) (values[Matrix.MSCALE_Y] * mBitmap.getHeight()) < getWidth()) {
                workMatrix.set(matrixSmall);
            }
        } else if (mBitmap.getWidth() > mBitmap.getHeight()) {
            if ((int) (values[Matrix.MSCALE_Y] * mBitmap.getHeight()) < getWidth()) {
                workMatrix.set(matrixBig);
            }

            if ((int) (values[Matrix.MSCALE_X] * mBitmap.getWidth()) < getWidth()) {
                workMatrix.set(matrixSmall);
            }
        }

        // Matrix.equals compares values, so edge clamping is skipped only when a preset was just
        // chosen.
        if (!workMatrix.equals(matrixBig) && !workMatrix.equals(matrixSmall)) {
            // Each edge that leaves a gap inside the target square is pulled onto it: left to the
            // square's left, right to the view's right edge, top to the square's top, and bottom
            // to that top plus the view width.
            if ((int) (left) >= mTargetRect.left) {   //上下左右超出边界后再适配
                workMatrix.postTranslate(mTargetRect.left - (left), 0);
            }

            if ((int) (right) <= (mTargetRect.left + getWidth())) {
                workMatrix.postTranslate(getWidth() - (right), 0);
            }

            if ((int) (top) >= (mTargetRect.top)) {
                workMatrix.postTranslate(0, (mTargetRect.top) - (top));
            }

            if ((int) (bottom) <= (mTargetRect.top + getWidth())) {
                workMatrix.postTranslate(0, (mTargetRect.top + getWidth()) - bottom);
            }
        }

        mMatrix.set(workMatrix);
        invalidate();
    }

    /**
     * Both helpers read pointers 0 and 1; they are called only on ACTION_POINTER_DOWN or in ZOOM
     * mode, when at least two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Discards any user pan or zoom on every size change and rebuilds the presets for the new
        // w and h. The pivot (w/2, h/2) is where the centering translate put the bitmap's center.
        if (mBitmap != null) {
            matrixBig.reset();
            matrixSmall.reset();

            float translateHeight = (h - mBitmap.getHeight()) / 2f;
            float translateWidth = (w - mBitmap.getWidth()) / 2f;

            matrixBig.postTranslate(translateWidth, translateHeight);
            float scale;
            if (mBitmap.getHeight() <= mBitmap.getWidth()) {
                scale = (float) w / mBitmap.getHeight();
            } else {
                scale = (float) w / mBitmap.getWidth();
            }
            matrixBig.postScale(scale, scale, w / 2, h / 2);
            matrixSmall.postTranslate(translateWidth, translateHeight);
            if (mBitmap.getHeight() >= mBitmap.getWidth()) {
                scale = (float) w / mBitmap.getHeight();
            } else {
                scale = (float) w / mBitmap.getWidth();
            }
            matrixSmall.postScale(scale, scale, w / 2, h / 2);
            mMatrix.set(matrixBig);
            invalidate();
        }

        // The listener is told of every size change, with or without a bitmap.
        if (mOnSizeChangedListener != null) {
            mOnSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Same rebuild as onSizeChanged, using the laid-out size; it runs once.
        if (hasWindowFocus && mBitmap != null && isFirst) {
            isFirst = false;
            if (matrixBig != null) {
                matrixBig.reset();
                matrixSmall.reset();
            }
            float translateHeight = (getHeight() - mBitmap.getHeight()) / 2f;
            float translateWidth = (getWidth() - mBitmap.getWidth()) / 2f;

            matrixBig.postTranslate(translateWidth, translateHeight);
            float scale;
            if (mBitmap.getHeight() <= mBitmap.getWidth()) {
                scale = (float) getWidth() / mBitmap.getHeight();
            } else {
                scale = (float) getWidth() / mBitmap.getWidth();
            }
            matrixBig.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            matrixSmall.postTranslate(translateWidth, translateHeight);
            if (mBitmap.getHeight() >= mBitmap.getWidth()) {
                scale = (float) getWidth() / mBitmap.getHeight();
            } else {
                scale = (float) getWidth() / mBitmap.getWidth();
            }
            matrixSmall.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            mMatrix.set(matrixBig);
            invalidate();
        }
    }

    private OnSizeChangeListener mOnSizeChangedListener = null;

    public interface OnSizeChangeListener {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * entry must not be null, since its size is read right away. Before layout getWidth() is 0,
     * which gives zero-scale presets until the rebuild in onSizeChanged replaces them.
     */
    public void setCropBitmap(Bitmap entry) {
        mBitmap = entry;
        if (matrixBig != null) {
            matrixBig.reset();
            matrixSmall.reset();
        }
        float translateHeight = (getHeight() - mBitmap.getHeight()) / 2f;
        float translateWidth = (getWidth() - mBitmap.getWidth()) / 2f;

        matrixBig.postTranslate(translateWidth, translateHeight);
        float scale;
        if (mBitmap.getHeight() <= mBitmap.getWidth()) {
            scale = (float) getWidth() / mBitmap.getHeight();
        } else {
            scale = (float) getWidth() / mBitmap.getWidth();
        }
        matrixBig.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        matrixSmall.postTranslate(translateWidth, translateHeight);
        if (mBitmap.getHeight() >= mBitmap.getWidth()) {
            scale = (float) getWidth() / mBitmap.getHeight();
        } else {
            scale = (float) getWidth() / mBitmap.getWidth();
        }
        matrixSmall.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        mMatrix.set(matrixBig);
        invalidate();
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        mOnSizeChangedListener = listener;
    }
}
