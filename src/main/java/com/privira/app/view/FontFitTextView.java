/*
 * TextView that shrinks its text size so the widest line fits the available width, never going
 * above a maximum taken from the initial text size. fitText does the work with a copy of the
 * view's paint, and onMeasure, onTextChanged, onSizeChanged and setMaximumTextSize all call it
 * with a width. A width of 0 skips fitting, so nothing changes before the view has a size.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView{
    private Paint measurePaint;
    private float maxTextSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.measurePaint = new Paint();
        // A separate Paint, so trial sizes don't change what is drawn.
        measurePaint.set(getPaint());
        // The size from attributes becomes the cap; the setTextSize calls in fitText leave
        // maxTextSize alone.
        this.setMaximumTextSize(this.getTextSize());
    }

    /**
     * Binary search for the largest text size (between 2px and the maximum size)
     * at which every line of the text fits into the given width.
     */
    private void fitText(String text, int textWidth) {
        if (textWidth > 0) {
            // Padding is subtracted so only the text area counts.
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
            float trySize = maxTextSize;

            // Recopied each time so typeface and other paint settings match the current text.
            measurePaint.set(this.getPaint());

            String[] split = text.split("\n");
            float minTrySize = 2.0f;
            // minTrySize only rises to sizes that fit, and trySize only falls to sizes that don't;
            // e.g. a cap of 40 and text that fits up to 30px narrows 2-40 to 21-40, then 21-30.5,
            // until the gap is at most 0.5.
            while (trySize - minTrySize > 0.5f) {
                float midSize = (trySize + minTrySize) / 2.0f;
                measurePaint.setTextSize(midSize);
                float maxWidth = 0;
                for (String str : split) {
                    float measureTextWidth = measurePaint.measureText(str);
                    maxWidth = measureTextWidth > maxWidth ? measureTextWidth : maxWidth;
                }
                // A line exactly as wide as the space counts as too wide.
                if (maxWidth >= availableWidth) {
                    trySize = midSize;
                } else {
                    minTrySize = midSize;
                }
            }

            // The lower bound is used, so the result stays below the cap even when the text fits
            // at full size, and is 2px when nothing fits.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTrySize);
        }
    }

    /**
     * Sets the maximum text size and refits the text to the current width.
     */
    public void setMaximumTextSize(float size) {
        maxTextSize = size;

        if (this.getWidth() > 0) {
            fitText(this.getText().toString(), this.getWidth());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();

        fitText(this.getText().toString(), width);

        // Height stays the value measured before fitText changed the size.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        fitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // If the width has changed, fit the text to reflect this
        if (w != oldw) {
            fitText(this.getText().toString(), w);
        }
    }
}
