/*
 * Animates a value of type T between an old and a new value, driven by wall-clock time rather than
 * frame callbacks. A caller configures it through the chainable setters, starts a transition with
 * transit, and then polls value() on each draw. Each value() call turns the elapsed time into a
 * cycle progress, passes it through the interpolator and then the evaluator, and stores the result
 * as the current value. Calling transit again mid-animation starts the new transition from
 * whatever value() last returned.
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

public class AnimationProperty<T> {

    private TypeEvaluator<T> mEvaluator;
    private Interpolator mInterpolator;

    /**
     * A repeat of -1 means endless cycling; mInterval is a pause after each cycle, in
     * milliseconds.
     */
    private int mRepeat, mInterval;
    private long mAnimationDuration;
    /**
     * mEvaluatedDuration stays 0 until a setter calls evaluateDuration, so a property that is
     * never configured counts as finished once any time has elapsed.
     */
    private long mAnimationStart, mEvaluatedDuration;

    private T mCurrentValue, mOldValue, mNewValue;

    public T value() {
        float progress = interpolate(getProgress());
        return mCurrentValue = evaluate(progress, mOldValue, mNewValue);
    }

    public void transit(T oldValue, T newValue) {
        mCurrentValue = oldValue;
        mOldValue = oldValue;
        transit(newValue);
    }

    /**
     * This starts from mCurrentValue, which only value() updates, so the new transition picks up
     * wherever the last rendered frame left off.
     */
    public void transit(T newValue) {
        mOldValue = mCurrentValue;
        mNewValue = newValue;
        mAnimationStart = getTickCount();
    }

    public void reset(T value) {
        // A start of 0 makes the elapsed time huge, so a finite animation reports progress 1 and
        // is finished at once.
        mAnimationStart = 0;
        mNewValue = value;
        mCurrentValue = value;
        mOldValue = value;
    }

    public boolean isFinished() {
        return mEvaluatedDuration != -1 && getElapsedTime() > mEvaluatedDuration;
    }

    public float getProgress() {
        long elapsed = getElapsedTime();
        if (mEvaluatedDuration != -1 && elapsed >= mEvaluatedDuration)
            return 1f;

        // Example: duration 300 and interval 100 make a 400 ms cycle, so 550 ms elapsed gives 150,
        // which is progress 0.5. At 350 ms the time falls inside the interval and is clamped to
        // 300, which holds the end value during the pause.
        long elapsedCycleTime = elapsed % (mAnimationDuration + mInterval);
        if (elapsedCycleTime > mAnimationDuration)
            elapsedCycleTime = mAnimationDuration;
        return (float) elapsedCycleTime / (float) mAnimationDuration;
    }

    public long getElapsedTime() {
        return getTickCount() - mAnimationStart;
    }

    public long getTickCount() {
        return System.currentTimeMillis();
    }

    public AnimationProperty<T> duration(long animationDuration) {
        this.mAnimationDuration = animationDuration;
        evaluateDuration();
        return this;
    }

    public AnimationProperty<T> repeat(int repeat) {
        this.mRepeat = repeat;
        evaluateDuration();
        return this;
    }

    public AnimationProperty<T> interval(int interval) {
        this.mInterval = interval;
        evaluateDuration();
        return this;
    }

    private void evaluateDuration() {
        if (mRepeat != -1) {
            // Example: duration 300, interval 100 and repeat 2 give 400 × 3 = 1200 ms in total.
            mEvaluatedDuration = (mAnimationDuration + mInterval) * (mRepeat + 1);
        } else {
            mEvaluatedDuration = -1;
        }
    }

    public AnimationProperty<T> interpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
        return this;
    }

    public AnimationProperty<T> evaluator(TypeEvaluator evaluator) {
        this.mEvaluator = evaluator;
        return this;
    }

    protected float interpolate(float input) {
        if (mInterpolator == null) {
            mInterpolator = createDefaultInterpolator();
        }
        return mInterpolator.getInterpolation(input);
    }

    protected T evaluate(float fraction, T startValue, T endValue) {
        if (mEvaluator == null) {
            // The evaluator is chosen from the first start value's runtime type and then reused
            // for every later call.
            mEvaluator = createDefaultEvaluator(startValue);
        }
        return mEvaluator.evaluate(fraction, startValue, endValue);
    }


    protected TypeEvaluator createDefaultEvaluator(T value) {
        TypeEvaluator evaluator = null;
        if (value instanceof Float) {
            evaluator = new FloatEvaluator();
        } else if (value instanceof Integer) {
            evaluator = new IntEvaluator();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (value instanceof PointF) {
                return new PointFEvaluator();
            } else if (value instanceof Rect) {
                return new RectEvaluator();
            }
        }
        return evaluator;
    }

    protected Interpolator createDefaultInterpolator() {
        return new LinearInterpolator();
    }
}
