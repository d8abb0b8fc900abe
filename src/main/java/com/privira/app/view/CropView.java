/*
 * Lets the user drag and pinch-zoom a bitmap drawn through picture.matrix over a crop area that
 * starts at targetRect and is getWidth() on each side. Each gesture copies the matrix into
 * savedMatrix when a finger goes down and rebuilds currentMatrix from it on every move, so the
 * change is always measured from the gesture start. When a drag ends, the image snaps to the
 * fitted layout if it is smaller than the screen, or otherwise is shifted so its edges cover the
 * crop area. fitImage computes that fitted layout.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.privira.app.util.ScreenMetrics;

/**
 * Just realize to zoom and drag
 * 
 */
public class CropView extends BaseView {

    /**
     * When false, pinch moves go to the superclass and do not zoom.
     */
    private boolean scaleEnabled = true;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabledScale(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    // mode: 0 none, 1 drag, 2 zoom
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                savedMatrix.set(picture.matrix);
                mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                // Clamping runs only if the gesture is still a drag; a second finger lifting sets
                // mode to 0 first, so a pinch ends without it.
                if (picture.bitmap != null && mode == 1){
                    float[] f = new float[9];
                    currentMatrix.getValues(f);
                    // x1,y1 and x2,y2 are the bitmap corners (0,0) and (width,height) mapped
                    // through currentMatrix, with the skew terms given zero weight.
                    float x1;
                    x1 = f[Matrix.MTRANS_X] + f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * 0;
                    float y1;
                    y1 = f[Matrix.MTRANS_Y] + f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * 0;
                    float x2;
                    x2 = f[Matrix.MTRANS_X] + f[Matrix.MSCALE_X] * picture.bitmap.getWidth() + f[Matrix.MSKEW_X] * 0;
                    float y2;
                    y2 = f[Matrix.MTRANS_Y] + f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * picture.bitmap
                                    .getHeight();
                    int screenW = ScreenMetrics.INSTANCE.getScreenWidth();
                    // When both scaled sides are within the screen width and either one is
                    // narrower than the view, the image snaps back; fitImage gives both fit
                    // matrices the same values, so either assignment restores the fitted layout.
                    if (getScaledHeight(currentMatrix)<=screenW&&getScaledWidth(currentMatrix)<=screenW){
                        if (picture.bitmap.getWidth() <= picture.bitmap.getHeight()) {
                            if ((int)(f[Matrix.MSCALE_X] * picture.bitmap.getWidth()) < getWidth()) {
                                currentMatrix.set(fitMatrix);
                            }
                            if ((int)(f[Matrix.MSCALE_Y] * picture.bitmap.getHeight()) < getWidth()) {
                                currentMatrix.set(fitMatrixCopy);
                            }
                        } else if (picture.bitmap.getWidth() > picture.bitmap.getHeight()) {
                            if ((int)(f[Matrix.MSCALE_Y] * picture.bitmap.getHeight()) < getWidth()) {
                                currentMatrix.set(fitMatrix);
                            }
                            if ((int)(f[Matrix.MSCALE_X] * picture.bitmap.getWidth()) < getWidth()) {
                                currentMatrix.set(fitMatrixCopy);
                            }
                        }
                    }
                    // Matrix.equals compares values, so the edges are clamped only when no snap
                    // took place.
                    if (!currentMatrix.equals(fitMatrix)&&!currentMatrix.equals(fitMatrixCopy)){
                        // A gap on the left is closed here: with x1 = 30 and targetRect.left = 0,
                        // the image moves 30 px left.
                        if ((int)x1>=targetRect.left){
                            currentMatrix.postTranslate(targetRect.left - x1, 0);
                            new StringBuilder("      matrixFix    x1 = ").append(x1).append(" mTargetRect.left   ").append(targetRect.left).append("  mTargetRect.left-x1  ").append(targetRect.left - x1);
                        }
                        // The right edge is pulled to getWidth(), and the bottom edge to
                        // targetRect.top plus getWidth(), so the vertical range is also getWidth()
                        // tall.
                        if ((int)x2<=targetRect.left+getWidth()){
                            currentMatrix.postTranslate(getWidth()-x2, 0);
                            new StringBuilder("      matrixFix    x2 = ").append(x2).append(" mTargetRect.left   ").append(targetRect.left).append("  getWidth() - x2  ").append(getWidth() - x2);
                        }
                        if ((int)y1>=targetRect.top){
                            currentMatrix.postTranslate(0, targetRect.top -y1);
                            new StringBuilder("      matrixFix    y1 = ").append(y1).append(" mTargetRect.top   ").append(targetRect.top).append("  mTargetRect.top-y1  ").append(targetRect.top - y1);
                        }
                        if ((int)y2<=targetRect.top+getWidth()){
                            currentMatrix.postTranslate(0, targetRect.top +getWidth() -y2);
                            new StringBuilder("      matrixFix    y2 = ").append(y2).append(" mTargetRect.top   ").append(targetRect.top).append("  mTargetRect.top() - y2  ").append(targetRect.top - y2);
                        }
                    }
                    picture.matrix.set(currentMatrix);
                    invalidate();
                }
                this.mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting finger distance and midpoint are captured here, so each move scales
                // from this spread around a fixed center.
                savedMatrix.set(picture.matrix);
                mode = 2;
                oldDist = spacing(event);
                computeMidPoint(this.midPoint, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2) {
                    if (!scaleEnabled) {
                        return super.onTouchEvent(event);
                    }
                    currentMatrix.set(savedMatrix);
                    final float newDist = spacing(event);
                    // This is the ratio of the current finger distance to the starting one,
                    // applied to savedMatrix; 1.2 means 20% larger than at the gesture start.
                    float scale = newDist / oldDist;
                    int screenW = ScreenMetrics.INSTANCE.getScreenWidth();
                    // The shorter side may not fall below three quarters of the screen width: with
                    // screenW 1080 the limit is 810, so a scaled width of 900 pinched by 0.8 gives
                    // 720 and resets to the fit.
                    if (picture.bitmap.getHeight() >= picture.bitmap.getWidth()) {
                        if (getScaledWidth(currentMatrix) * scale < screenW * 3.0f / 4.0f) {
                            fitImage();
                            return true;
                        }
                    } else {
                        if (getScaledHeight(currentMatrix) * scale < screenW * 3.0f / 4.0f) {
                            fitImage();
                            return true;
                        }
                    }
                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    picture.matrix.set(currentMatrix);
                    invalidate();
                }
                else if (mode == 1) {
                    currentMatrix.set(savedMatrix);
                    float X = event.getX() - startX;
                    float Y = event.getY() - startY;
                    int screenW = ScreenMetrics.INSTANCE.getScreenWidth();
                    // An axis moves only if the image is at least as large as the screen width
                    // along it; otherwise that axis's delta is zeroed.
                    X = getScaledWidth(currentMatrix) < screenW? 0:X;
                    Y = getScaledHeight(currentMatrix) < screenW?0:Y;
                    currentMatrix.postTranslate(X, Y);
                    picture.matrix.set(currentMatrix);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
        }
        return true;
    }

    public final void fitImage() {
        if (picture.bitmap != null) {
            // picture.matrix is created if it is null, and the fit matrices are reset only when
            // both exist.
            if (picture.matrix == null) {
                picture.matrix = new Matrix();
            }
            picture.matrix.reset();
            if (fitMatrix != null && fitMatrixCopy != null) {
                fitMatrix.reset();
                fitMatrixCopy.reset();
            }
            // The offsets centre the unscaled bitmap and use integer division before becoming
            // floats, for example (1080 - 2000) / 2 = -460.
            float dy = (getHeight() - picture.bitmap.getHeight()) / 2;
            float dx = (getWidth() - picture.bitmap.getWidth()) / 2;
            fitMatrix.postTranslate(dx, dy);
            // scale by the longer side, but not below 3/4 of the screen on the shorter side
            float scaleY;
            float scaleX;
            int screenW = ScreenMetrics.INSTANCE.getScreenWidth();
            // Example with a view 1080 wide and a 2000x3000 bitmap: the long-side scale 1080/3000
            // = 0.36 gives a width of 720, under 810, so the scale becomes 1080/2000*0.75 = 0.405,
            // about 810x1215.
            if (picture.bitmap.getHeight() >= picture.bitmap.getWidth()) {
                scaleY = (float)getWidth() / (float)picture.bitmap.getHeight();
                if (scaleY * picture.bitmap.getWidth()< screenW * 3.0f / 4.0f){
                    scaleX = scaleY = (float)getWidth() / (float)picture.bitmap.getWidth() * 3.0f / 4.0f;
                }else {
                    scaleX = scaleY;
                }
            } else {
                scaleY = (float)getWidth() / (float)picture.bitmap.getWidth();
                if (scaleY * picture.bitmap.getHeight() < screenW * 3.0f / 4.0f){
                    scaleX = scaleY = (float)getWidth() / (float)picture.bitmap.getHeight() * 3.0f / 4.0f;
                }else {
                    scaleX = scaleY;
                }
            }
            // Scaling about the view centre after the centring translate keeps the image centred.
            fitMatrix.postScale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
            // fitMatrixCopy gets the same translate and scale, so after a fit the two matrices
            // hold equal values.
            fitMatrixCopy.postTranslate(dx, dy);
            fitMatrixCopy.postScale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
            picture.matrix.set(fitMatrix);
            invalidate();
        }
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        super.setBackgroundBitmap(bitmap);
    }
}
