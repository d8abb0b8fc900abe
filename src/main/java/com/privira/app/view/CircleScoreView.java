/*
 * Draws a faint full ring, a white arc starting at the top and a centred number. Callers set the
 * public fields and start the animator; each frame then moves currentAngle and redraws. The number
 * shown is score scaled by how much of targetAngle the arc has reached, so it rises with the arc.
 */
package com.privira.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A score out of maxScore drawn as a ring and a number. The animator sweeps the ring from
 * currentAngle up to targetAngle; the number counts up with it.
 */
public class CircleScoreView extends View implements ValueAnimator.AnimatorUpdateListener {

    public int score;
    public float maxScore = 100f;
    public float targetAngle;
    public float currentAngle;
    /**
     * Runs from 0 to 1 over 1500 ms; the fraction drives the sweep.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle;
    private float lastFraction;

    public CircleScoreView(Context context) {
        this(context, null);
    }

    public CircleScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, getResources().getDisplayMetrics()));
        animator.setDuration(1500);
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // A fraction of 0, or one lower than the last, means a new run has begun. The sweep then
        // starts from the angle already shown, so it does not jump back to 0.
        if (fraction == 0f || fraction < lastFraction) {
            startAngle = currentAngle;
        }
        lastFraction = fraction;
        // With startAngle 90, targetAngle 270 and fraction 0.5, currentAngle is 180.
        currentAngle = startAngle + (targetAngle - startAngle) * fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Insetting the oval by the stroke width keeps the thick ring inside the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // An arc at -90 degrees starts at twelve o'clock and sweeps clockwise by currentAngle.
        canvas.drawArc(oval, -90, currentAngle, false, ringPaint);
        // With score 80, targetAngle 288 and currentAngle 144, the number shown is 40. A
        // targetAngle of 0 shows score directly and avoids dividing by zero.
        int shown = targetAngle == 0 ? score : Math.round(score * currentAngle / targetAngle);
        // Ascent is negative, so this offset puts the text's middle on the view's centre line.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(shown), getWidth() / 2f, y, textPaint);
    }
}
