/*
 * Draws the image as a circle, centre-cropped to a square the size of the canvas's shorter side,
 * inside a border ring. Each draw converts the drawable to a bitmap, crops and scales it into a
 * square bitmap, and paints that bitmap through a shader onto a filled circle. The border width,
 * border colour and optional drop shadow come from styled attributes. The diameter computed in
 * onDraw is reused by onMeasure when a dimension is unspecified.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privira.app.R;

public class CircleImageView extends ImageView {

    private Paint bitmapPaint;
    private Paint borderPaint;

    /**
     * Written only by onDraw; it stays 0 until the first draw.
     */
    private int diameter;
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);
        // The default width is 4 dp rounded to pixels: density 2.0 gives 8 px.
        boolean displayBorder = typedArray.getBoolean(R.styleable.CircularImageView_circleShowBorder, true);
        // With the border disabled, borderWidth stays 0 and the border paint keeps its default
        // colour.
        if (displayBorder) {
            setBorderWidth(typedArray.getDimensionPixelOffset(R.styleable.CircularImageView_circleBorderWidth,
                    (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f)));
            setBorderColor(typedArray.getColor(R.styleable.CircularImageView_circleBorderColor, Color.WHITE));
        }
        boolean displayShadow = typedArray.getBoolean(R.styleable.CircularImageView_circleShowShadow, false);
        typedArray.recycle();
        if (displayShadow) {
            // A shadow layer on shapes needs software rendering on hardware-accelerated views, and
            // setLayerType exists only from Honeycomb on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
            }
            borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
        }
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.requestLayout();
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        Bitmap rawBitmap = null;
        if (drawable == null) {
            rawBitmap = null;
        } else if (drawable instanceof BitmapDrawable) {
            rawBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Non-bitmap drawables are rendered at their intrinsic size, or the view size when they
            // have none, into a new bitmap on every draw.
            int drawableWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
            int drawableHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
            rawBitmap = Bitmap.createBitmap(drawableWidth, drawableHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(rawBitmap);
            drawable.setBounds(0, 0, canvasTemp.getWidth(), canvasTemp.getHeight());
            drawable.draw(canvasTemp);
        }

        // With no drawable, nothing is drawn, not even the border.
        if (rawBitmap == null) {
            return;
        }

        // The diameter is the canvas's shorter side: a 300x200 canvas gives 200.
        diameter = canvas.getWidth();

        if (canvas.getHeight() < diameter) {
            diameter = canvas.getHeight();
        }

        Rect rect;

        int targetWidth = diameter;
        int targetHeight = diameter;

        // Because stype is fixed at CROP, only the crop source branch and the fill destination
        // branch run.
        com.privira.app.util.ScaleType stype = com.privira.app.util.ScaleType.CROP;
        int srcWidth = rawBitmap.getWidth();
        int srcHeight = rawBitmap.getHeight();
        float desiredAspect;
        // Source rectangle: centre-crop to the target aspect ratio
        if (stype == com.privira.app.util.ScaleType.CROP) {
            desiredAspect = (float)targetWidth / targetHeight;
            float aspect = (float)srcWidth / srcHeight;
            // Worked case with a 400x200 source and a square target: aspect 2 is greater than 1,
            // so width is 200, offset is 100, and the source rect is (100,0)-(300,200).
            if (aspect > desiredAspect) {
                int width = (int)(srcHeight * desiredAspect);
                int offset = (srcWidth - width) / 2;
                rect = new Rect(offset, 0, width + offset, srcHeight);
            } else {
                int height = (int)(srcWidth / desiredAspect);
                int offset = (srcHeight - height) / 2;
                rect = new Rect(0, offset, srcWidth, height + offset);
            }
        } else {
            rect =  new Rect(0, 0, srcWidth, srcHeight);
        }

        // Destination rectangle: fit the whole bitmap or fill the target
        Rect destRect;
        srcWidth = rawBitmap.getWidth();
        srcHeight = rawBitmap.getHeight();
        if (stype == com.privira.app.util.ScaleType.FIT) {
            desiredAspect = (float)srcWidth / srcHeight;
            float destAspect = (float)targetWidth / targetHeight;
            if (desiredAspect > destAspect) {
                destRect = new Rect(0, 0, targetWidth, (int)(targetWidth / desiredAspect));
            } else {
                destRect = new Rect(0, 0, (int)(targetHeight * desiredAspect), targetHeight);
            }
        } else {
            destRect = new Rect(0, 0, targetWidth, targetHeight);
        }

        // Allocated anew on every draw, with side length equal to the diameter.
        Bitmap outBitmap = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);

        Canvas outCanvas = new Canvas(outBitmap);

        Paint filterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        outCanvas.drawBitmap(rawBitmap, rect, destRect, filterPaint);

        // CLAMP repeats edge pixels outside the bitmap, but the circles drawn below stay inside
        // it.
        BitmapShader shader = new BitmapShader(outBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);

        // With diameter 200 and border 8, the radius is 92 and both circles centre at (100,100).
        // The border circle has radius 96 and the image circle 88, so the ring shows 8 px.
        int radius = (diameter - 2 * borderWidth) / 2;

        canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius + borderWidth - 4.0f, borderPaint);
        canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius - 4.0f, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        // EXACTLY and AT_MOST both take the full spec size. Otherwise the last drawn diameter is
        // used, which is 0 before any draw.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = diameter;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize;
        } else {
            height = diameter;
        }

        // The measured height always gets 2 extra pixels beyond the chosen height.
        setMeasuredDimension(width, height + 2);
    }
}
