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

public class BaseView extends View {

    protected final Paint paint;
    protected int mode = 0;
    protected float translateX = 0;
    protected float translateY = 0;
    protected float scale = 1.f;
    protected float rotation = 0.f;
    protected PointF midPoint = new PointF();
    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    protected Matrix drawMatrix = new Matrix();
    protected Matrix savedMatrix = new Matrix();
    protected boolean needsFit = true;
    protected ImageTransform state = new ImageTransform();
    protected Rect clipRect;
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
            // Stored in parent coordinates and null until the first layout. saveToFile uses its
            // left and top as the crop origin.
            clipRect = new Rect(left, top, right, bottom);
        }
    }

    /**
     * super: draw Drawable only
     *
     * @param canvas Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (state.bitmap != null && !state.bitmap.isRecycled()) {
            canvas.drawBitmap(state.bitmap, state.matrix, paint);
            lastBitmap = state.bitmap;
            // The returned value is discarded here.
            isTooSmall();
        }

    }

    /**
     * The distance between the first two pointers. Pointers at (0,0) and (3,4) give 5. A single
     * pointer gives 0.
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
     * With one pointer, the midpoint becomes (0,0), not the touch position.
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


    public static float angleBetween(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            double x1 = event.getX(0) - event.getX(1);
            double y1 = event.getY(0) - event.getY(1);

            // The angle in degrees of the vector from pointer 1 to pointer 0, in the range -180 to
            // 180.
            return (float) Math.toDegrees(Math.atan2(y1, x1));
        }
        return 0;
    }

    public final void saveToFile(String path) {

        View target = this;
        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so uncovered areas are painted white first.
        canvas.drawColor(Color.WHITE);

        if (state.bitmap != null && state.matrix != null) {
            canvas.drawBitmap(state.bitmap, state.matrix, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // square crop, as wide as the view
        Bitmap cropped = Bitmap.createBitmap(bitmap, clipRect.left, clipRect.top, getWidth(), getWidth(), null, false);
        bitmap.recycle();
        File file = new File(path);
        try {
            // A missing directory or file only prints the stack trace, and the caller is not told.
            cropped.compress(Bitmap.CompressFormat.JPEG, 85, new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        cropped.recycle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Fits once, on the first focus gain, when the view has a real size.
            if (needsFit) {
                needsFit = false;
                fitBitmap();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every resize refits, which resets any transformation applied since.
        fitBitmap();
    }

    public final void fitBitmap() {
        if (this.state.bitmap != null) {
            setBackgroundBitmap(state.bitmap);
        }
    }

    public void setBackgroundBitmap(Bitmap drawable) {
        // A null bitmap only shows a toast and leaves the current state untouched.
        if (drawable == null) {
            Toast.makeText(getContext(), R.string.picture_error, Toast.LENGTH_SHORT).show();
        }
        else {
            state.bitmap = drawable;

            if (state.matrix == null) {
                state.matrix = new Matrix();
            }
            state.matrix.reset();

            if (drawMatrix != null && savedMatrix != null) {
                drawMatrix.reset();
                savedMatrix.reset();
            }

            // Integer division before the float conversion. A 1080x1080 view with an 800x600
            // bitmap gives offsets of 140 and 240.
            float vTranslate = (getHeight() - state.bitmap.getHeight()) / 2;
            float hTranslate = (getWidth() - state.bitmap.getWidth()) / 2;

            drawMatrix.postTranslate(hTranslate, vTranslate);
            // drawMatrix scales the shorter side to the view width so the image covers the view.
            // For 800x600 in a 1080px view, that is 1080 / 600 = 1.8.
            float v = state.bitmap.getHeight() <= state.bitmap.getWidth() ? (float) this.getWidth() / (float) state.bitmap.getHeight()
                    : (float) this.getWidth() / (float) state.bitmap.getWidth();
            drawMatrix.postScale(v, v, this.getWidth() / 2, this.getHeight() / 2);

            savedMatrix.postTranslate(hTranslate, vTranslate);
            // savedMatrix scales the longer side instead, so the whole image fits: 1080 / 800 =
            // 1.35 in the same example.
            float s = state.bitmap.getHeight() >= state.bitmap.getWidth() ? (float) this.getWidth() / (float) state.bitmap.getHeight()
                    : (float) this.getWidth() / (float) state.bitmap.getWidth();
            savedMatrix.postScale(s, s, this.getWidth() / 2, this.getHeight() / 2);


            // Only the covering drawMatrix is applied for drawing. savedMatrix is prepared but not
            // used here.
            state.matrix.set(drawMatrix);

            invalidate();
        }
    }

    public Bitmap getBitmap() {
        return lastBitmap;
    }

    /**
     * Returns true when either scaled side is at least the screen width.
     */
    public final boolean isTooSmall() {
        float[] f = new float[9];
        state.matrix.getValues(f);
        float x1 = f[0];
        float x2 = f[1];
        float x3 = f[2];
        float y1 = f[3];
        float y2 = f[4];
        float y3 = f[5];

        new StringBuilder("  x1 = ").append(x1).append("  x2 = ").append(x2).append("  x3 = ").append(x3);
        new StringBuilder("  y1 = ").append(y1).append("  y2 = ").append(y2).append("  y3 = ").append(y3);
        new StringBuilder("  getRealWidth() = ").append(getScaledWidth(state.matrix)).append("  getRealHeight() = ").append(getScaledHeight(state.matrix));

        int screen = ScreenMetrics.INSTANCE.getScreenWidth();
        return getScaledWidth(state.matrix) >= screen || getScaledHeight(state.matrix) >= screen;
    }

    protected final float getScaledWidth(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        // Reads only the MSCALE entry. Under rotation, that entry is the scale times the cosine of
        // the angle, not the on-screen width.
        return f[Matrix.MSCALE_X] * state.bitmap.getWidth();
    }

    protected final float getScaledHeight(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        return f[Matrix.MSCALE_Y] * state.bitmap.getHeight();
    }

    public float getRealWidth() {
        return getScaledWidth(state.matrix);
    }

    public float getRealHeight() {
        return getScaledHeight(state.matrix);
    }
}
