/*
 * Produces a value that moves between a start and an end value according to elapsed wall-clock
 * time. setRange sets the values and restarts the clock. The duration, repeat and delay setters
 * recompute endTime, where -1 means repeat forever. computeValue maps elapsed time to a fraction
 * for the current cycle, passes it through the interpolator, and blends the two values with an
 * evaluator chosen from the start value's type. isFinished compares the same elapsed time against
 * endTime.
 */
package com.privira.foundation;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.PointFEvaluator;
import android.animation.RectEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class ValueTweener<T> {

    private TypeEvaluator<T> evaluator;
    private long startTime;
    private long endTime;

    private long duration;
    private int repeatCount;
    private int repeatDelay;

    private T startValue;
    private T endValue;

    private T currentValue;
    public Interpolator interpolator;

    public final T computeValue() {

        long elapsedTime = getElapsedTime();
        // Each cycle is duration plus repeatDelay. For example, with a duration of 1000 and a
        // delay of 300, an elapsed time of 1500 gives 1500 % 1300 = 200, a fraction of 0.2. An
        // elapsed time of 1200 is clamped to 1000, giving 1.0, so the end value is held during the
        // delay.
        float fraction = (endTime != -1 && elapsedTime >= endTime) ?
                1 : (float) Math.min(elapsedTime % (duration + repeatDelay), duration) / duration;

        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
        fraction = interpolator.getInterpolation(fraction);

        T startValue = this.startValue;
        T endValue = this.endValue;

        // The evaluator is chosen once, from the first start value, and reused for later ranges.
        // PointF and Rect evaluators are picked only on API 21 and above.
        if (evaluator == null) {
            if (startValue instanceof Float) {
                evaluator = (TypeEvaluator<T>)new FloatEvaluator();
            } else if (startValue instanceof Integer) {
                evaluator = (TypeEvaluator<T>)new IntEvaluator();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (startValue instanceof PointF) {
                    evaluator = (TypeEvaluator<T>)new PointFEvaluator();
                } else if (startValue instanceof Rect) {
                    evaluator = (TypeEvaluator<T>)new RectEvaluator();
                }
            }
        }

        currentValue = evaluator.evaluate(fraction, startValue, endValue);
        return currentValue;
    }

    public final void setRange(T startValue, T endValue) {
        currentValue = startValue;
        this.startValue = currentValue;
        this.startValue = currentValue;
        this.endValue = endValue;

        // Restarting the clock here makes the next computeValue begin again from fraction 0.
        startTime = System.currentTimeMillis();
    }

    public final boolean isFinished() {
        // This uses a strict comparison while computeValue uses >=, so at exactly endTime the
        // value is already final but the tween is not yet reported as finished.
        return (endTime != -1) && (getElapsedTime() > endTime);
    }

    private long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public final ValueTweener<T> setDuration(long duration) {
        this.duration = duration;
        updateEndTime();
        return this;
    }

    public final ValueTweener<T> repeatForever() {
        repeatCount = -1;
        updateEndTime();
        return this;
    }

    public final ValueTweener<T> setDefaultDelay() {
        repeatDelay = 300;
        updateEndTime();
        return this;
    }

    private void updateEndTime() {
        if (repeatCount != -1) {
            // With the default repeatCount of 0, a duration of 1000 and a delay of 300, endTime is
            // 1300: one cycle, including its trailing delay.
            endTime = (repeatCount + 1) * (duration + repeatDelay);
        } else {
            endTime = -1;
        }
    }
}
