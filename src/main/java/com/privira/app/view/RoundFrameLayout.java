/*
 * Clips its children to a rectangle with rounded corners, each corner having its own radius.
 * initAttributes reads a shared radius that each corner falls back to, and keeps each corner's
 * diameter because arcs are drawn inside diameter-sized boxes. onLayout turns these into a closed
 * outline whose inverse fill covers everything outside the rounded shape. draw paints the children
 * into an offscreen layer, then clears that outside region with a CLEAR paint. setRadius changes
 * all four corners and asks for a new layout, because the outline is rebuilt only in onLayout.
 */
package com.privira.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privira.app.R;

public class RoundFrameLayout extends FrameLayout {

    private Path clipPath = new Path();
    private RectF arcRect = new RectF();

    private float radius;
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    private float topLeftSize, topRightSize, bottomLeftSize, bottomRightSize;

    private PorterDuffXfermode clearMode;
    private Paint paint;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout, defStyleAttr, defStyleRes);
        radius = a.getDimension(R.styleable.RoundFrameLayout_roundRadius, 0);
        topLeftRadius = a.getDimension(R.styleable.RoundFrameLayout_roundTopLeftRadius, radius);
        topRightRadius = a.getDimension(R.styleable.RoundFrameLayout_roundTopRightRadius, radius);
        bottomLeftRadius = a.getDimension(R.styleable.RoundFrameLayout_roundBottomLeftRadius, radius);
        bottomRightRadius = a.getDimension(R.styleable.RoundFrameLayout_roundBottomRightRadius, radius);
        a.recycle();

        topLeftSize = 2 * topLeftRadius;
        topRightSize = 2 * topRightRadius;
        bottomLeftSize = 2 * bottomLeftRadius;
        bottomRightSize = 2 * bottomRightRadius;

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // With inverse fill, drawing the path paints the area outside the outline, which is the
        // part to erase.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);

        // As a ViewGroup, FrameLayout skips its own drawing by default; this makes the framework
        // call draw so the clipping runs.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth(), height = getHeight();

        clipPath.reset();

        // The outline runs counter-clockwise from just right of the top-left arc, and each
        // negative sweep turns one corner. For radius 10 on a 100x50 view, the top-left arc sits
        // in (0,0,20,20) and the bottom-right arc in (80,30,100,50).
        clipPath.moveTo(topLeftRadius, 0);
        arcRect.set(0f, 0f, topLeftSize, topLeftSize);
        clipPath.arcTo(arcRect, -90f, -90f);

        clipPath.lineTo(0, height - bottomLeftRadius);
        arcRect.set(0f, height - bottomLeftSize, bottomLeftSize, height);
        clipPath.arcTo(arcRect, -180f, -90f);

        clipPath.lineTo(width - bottomRightRadius, height);
        arcRect.set(width - bottomRightSize, height - bottomRightSize, width, height);
        clipPath.arcTo(arcRect, 90f, -90f);

        clipPath.lineTo(width, topRightRadius);
        arcRect.set(width - topRightSize, 0, width, topRightSize);
        clipPath.arcTo(arcRect, 0f, -90f);

        clipPath.close();

        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    public void draw(Canvas canvas) {
        // With every radius at zero there is nothing to clip, so no offscreen layer is made.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {

            if (isInEditMode()) {
                // In the layout editor a plain Paint is used in place of the anti-aliased one.
                paint = new Paint();
            }

            // The layer limits the CLEAR erase to this view's pixels; without it the corners would
            // punch through to whatever lies beneath.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            paint.setXfermode(clearMode);
            canvas.drawPath(clipPath, paint);
            canvas.restoreToCount(saveCount);
            paint.setXfermode(null);
        } else {
            super.draw(canvas);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Overrides any per-corner radii that came from XML.
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        topLeftSize = topRightSize = bottomLeftSize = bottomRightSize = 2 * radius;
        // The path is rebuilt in onLayout.
        requestLayout();
        invalidate();
    }

}
