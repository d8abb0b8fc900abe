/*
 * Draws a progress bar as a rectangle that fills the view from the left in proportion to a
 * percentage.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WebLoadProgressView extends View {

    private int progress;
    private int viewWidth;
    private int viewHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WebLoadProgressView(Context context) {
        this(context, null);
    }

    public WebLoadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff70d95c);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int showProgress = progress;
        // Values above 100 draw a full bar while the stored progress stays as given; progress 45
        // on a 200 px wide view fills 90 px.
        if (showProgress > 100) {
            showProgress = 100;
        }
        float progressWidth = showProgress / 100f * viewWidth;
        canvas.drawRect(0, 0, progressWidth, viewHeight, paint);
    }

    public void setProgress(int progress) {
        // invalidate schedules a redraw with the new value.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

}
