/*
 * View that draws one bitmap, picture.bitmap, through picture.matrix. setBackgroundBitmap centres
 * the bitmap and scales it from the view width so it covers the view. fitBitmap reapplies that fit
 * when the size changes or the window first gains focus. Static helpers derive pinch distance,
 * midpoint and angle from the first two pointers. saveToFile renders the picture onto white and
 * writes a square JPEG crop.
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
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.util.ScreenMetrics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseView extends View {

    /**
     * Antialiasing and bitmap filtering smooth the scaled drawing.
     */
    protected final Paint paint;
    protected int mode = 0;
    protected float startX = 0;
    protected float startY = 0;
    protected float oldDist = 1.f;
    protected float startRotation = 0.f;
    protected PointF midPoint = new PointF();
    protected Matrix currentMatrix = new Matrix();
    protected Matrix fitMatrixCopy = new Matrix();
    protected Matrix fitMatrix = new Matrix();
    protected Matrix savedMatrix = new Matrix();
    /**
     * fitBitmap runs on the first focus gain only; this flag is false afterwards.
     */
    protected boolean needsFit = true;
    /**
     * Holds the bitmap and matrix that onDraw uses; setBackgroundBitmap creates the matrix if it
     * is null.
     */
    protected ImageTransform picture = new ImageTransform();
    protected Rect targetRect;
    /**
     * Last bitmap actually drawn, returned by getBitmap; null until the first draw.
     */
    private Bitmap lastBitmap;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Stored in parent coordinates and null until the first layout.
            targetRect = new Rect(left, top, right, bottom);
        }
    }

    /**
     * super: draw Drawable only
     *
     * @param canvas Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Recycled bitmaps are skipped because drawing one throws.
        if (picture.bitmap != null && !picture.bitmap.isRecycled()) {
            canvas.drawBitmap(picture.bitmap, picture.matrix, paint);
            lastBitmap = picture.bitmap;
            isTooSmall();
        }

    }

    /**
     * Distance between the first two pointers, or 0 with one pointer; e.g. (0,0) and (30,40) give
     * 50.
     */
    public static float spacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Average of the first two pointers, written into point; e.g. (100,200) and (300,400) give
     * (200,300). One pointer yields (0,0).
     */
    public static void computeMidPoint(PointF point, MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
        else {
            point.set(0, 0);
        }
    }


    /**
     * Direction from pointer 1 to pointer 0 in degrees, between -180 and 180; e.g. a difference of
     * (10,10) gives 45.
     */
    public static float angleBetween(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            double x1 = event.getX(0) - event.getX(1);
            double y1 = event.getY(0) - event.getY(1);

            return (float) Math.toDegrees(Math.atan2(y1, x1));
        }
        return 0;
    }

    /**
     * Returns false when the file could not be written.
     */
    public final boolean saveToFile(String path) {

        View target = this;
        // Needs a laid-out view, because Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the picture does not cover come out white rather than transparent in the JPEG.
        canvas.drawColor(Color.WHITE);

        if (picture.bitmap != null && picture.matrix != null) {
            canvas.drawBitmap(picture.bitmap, picture.matrix, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // square crop from the view's top-left corner, as large as the view's shorter side
        int side = Math.min(getWidth(), getHeight());
        // For example, a 1080x1920 view gives a 1080x1080 image.
        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, side, side, null, false);
        bitmap.recycle();
        File file = new File(path);
        FileOutputStream out = null;
        boolean saved = false;
        try {
            out = new FileOutputStream(file);
            // Quality 85; this result is what the method returns, and a file that cannot be opened
            // leaves it false.
            saved = cropped.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Close failures are only logged and do not change the returned value.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        cropped.recycle();
        return saved;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Later focus gains keep whatever transform picture.matrix holds.
            if (needsFit) {
                needsFit = false;
                fitBitmap();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits, replacing any transform applied to picture.matrix.
        fitBitmap();
    }

    public final void fitBitmap() {
        if (this.picture.bitmap != null) {
            // Nothing happens before a bitmap has been set.
            setBackgroundBitmap(picture.bitmap);
        }
    }

    public void setBackgroundBitmap(Bitmap drawable) {
        if (drawable == null) {
            // A null bitmap only shows a toast; the previous picture stays.
            Toast.makeText(getContext(), R.string.picture_error, Toast.LENGTH_SHORT).show();
        }
        else {
            picture.bitmap = drawable;

            if (picture.matrix == null) {
                picture.matrix = new Matrix();
            }
            // Starting from identity keeps earlier transforms out of the new fit.
            picture.matrix.reset();

            if (fitMatrix != null && fitMatrixCopy != null) {
                fitMatrix.reset();
                fitMatrixCopy.reset();
            }

            // Integer division happens before the float conversion. A 1080x1920 view with an
            // 800x600 bitmap gives hTranslate 140 and vTranslate 660, which centres the bitmap.
            float vTranslate = (getHeight() - picture.bitmap.getHeight()) / 2;
            float hTranslate = (getWidth() - picture.bitmap.getWidth()) / 2;

            fitMatrix.postTranslate(hTranslate, vTranslate);
            // fitMatrix scales the shorter side to the view width so the image covers the view.
            // For 800x600 in a 1080px view, that is 1080 / 600 = 1.8.
            float v = picture.bitmap.getHeight() <= picture.bitmap.getWidth() ? (float) this.getWidth() / (float) picture.bitmap.getHeight()
                    : (float) this.getWidth() / (float) picture.bitmap.getWidth();
            // Scaling about the view centre after centring keeps the image centred while it grows
            // or shrinks.
            fitMatrix.postScale(v, v, this.getWidth() / 2, this.getHeight() / 2);

            fitMatrixCopy.postTranslate(hTranslate, vTranslate);
            // fitMatrixCopy scales the longer side instead, so the whole image fits: 1080 / 800 =
            // 1.35 in the same example.
            float s = picture.bitmap.getHeight() >= picture.bitmap.getWidth() ? (float) this.getWidth() / (float) picture.bitmap.getHeight()
                    : (float) this.getWidth() / (float) picture.bitmap.getWidth();
            fitMatrixCopy.postScale(s, s, this.getWidth() / 2, this.getHeight() / 2);


            // Only the covering fitMatrix is applied for drawing. fitMatrixCopy is prepared but not
            // used here.
            picture.matrix.set(fitMatrix);

            invalidate();
        }
    }

    public Bitmap getBitmap() {
        return lastBitmap;
    }

    /**
     * True when the scaled width or height is at least the screen width from ScreenMetrics; onDraw
     * calls it on every draw.
     */
    public final boolean isTooSmall() {
        float[] f = new float[9];
        picture.matrix.getValues(f);
        float x1 = f[Matrix.MSCALE_X];
        float x2 = f[Matrix.MSKEW_X];
        float x3 = f[Matrix.MTRANS_X];
        float y1 = f[Matrix.MSKEW_Y];
        float y2 = f[Matrix.MSCALE_Y];
        float y3 = f[Matrix.MTRANS_Y];

        new StringBuilder("  x1 = ").append(x1).append("  x2 = ").append(x2).append("  x3 = ").append(x3);
        new StringBuilder("  y1 = ").append(y1).append("  y2 = ").append(y2).append("  y3 = ").append(y3);
        new StringBuilder("  getRealWidth() = ").append(getScaledWidth(picture.matrix)).append("  getRealHeight() = ").append(getScaledHeight(picture.matrix));

        int screen = ScreenMetrics.INSTANCE.getScreenWidth();
        return getScaledWidth(picture.matrix) >= screen || getScaledHeight(picture.matrix) >= screen;
    }

    /**
     * Uses only MSCALE_X, which equals the horizontal scale only while the matrix has no rotation
     * or skew; picture.bitmap must be set. E.g. a scale of 1.8 on an 800px bitmap gives 1440.
     */
    protected final float getScaledWidth(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        return f[Matrix.MSCALE_X] * picture.bitmap.getWidth();
    }

    protected final float getScaledHeight(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        return f[Matrix.MSCALE_Y] * picture.bitmap.getHeight();
    }

    public float getRealWidth() {
        return getScaledWidth(picture.matrix);
    }

    public float getRealHeight() {
        return getScaledHeight(picture.matrix);
    }
}
