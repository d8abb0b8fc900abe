/*
 * Horizontal bar that fills a proportion of its width, in progressColor over backgroundColor. The
 * colours come from styled attributes once, at construction. The measured size is cached in
 * onMeasure and used in onDraw.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.privira.app.R;

public class LineProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;

    private int progress;
    private int maxProgress;

    private int backgroundColor;
    private int progressColor;

    private float width;
    private float height;

    public LineProgressBar(Context context) {
        this(context, null);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineProgressBar);
        backgroundColor = typedArray.getColor(R.styleable.LineProgressBar_lineProgressBackgroundColor, Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.LineProgressBar_lineProgressColor, Color.BLUE);
        typedArray.recycle();

        // The default scale is 0 to 100 until setMaxProgress changes it.
        maxProgress = 100;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so onDraw does not query the measured size again; both stay 0 until the first
        // measure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // Float division: width 300, progress 25 and max 100 give a bar 75 px wide. Nothing clamps
        // progress, so values past max draw to the view edge.
        canvas.drawRect(0, 0, width * progress / maxProgress, height, progressPaint);
    }

    /**
     * Stores the value unchecked and redraws; negative or oversized values are not rejected.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the new maximum without rescaling the current progress and redraws.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        this.invalidate();
    }
}
