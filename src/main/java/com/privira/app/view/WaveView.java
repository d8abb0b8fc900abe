/*
 * Draws a white disc with a light grey 5 px ring at the view centre. A one-second animator set
 * fades the whole view out while scaling it by √2. A Timer runs a WaveTimerTask every 1500 ms
 * while the view is visible. The timer is cancelled on detach and restarted on reattach if it had
 * been running.
 */
package com.privira.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;

public class WaveView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Volatile so writes from another thread are seen by the UI thread's onDraw.
     */
    private volatile int radius = 40;
    private Paint paint;

    private Timer timer;
    private boolean resumeOnAttach;
    Handler handler;

    private ObjectAnimator alphaAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    AnimatorSet animatorSet;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Scaling by √2 on both axes doubles the drawn circle's area while alpha falls from 1 to
        // 0.
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        alphaAnimator.setDuration(1000);
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1, (float)Math.sqrt(2));
        scaleXAnimator.setDuration(1000);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1, (float)Math.sqrt(2));
        scaleYAnimator.setDuration(1000);

        // Only the alpha animator invalidates; the three run together, so one listener is enough
        // to redraw each frame.
        alphaAnimator.addUpdateListener(this);

        animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(scaleXAnimator)
                .with(scaleYAnimator);

        handler = new WaveHandler(this);
    }

    public void setRadius(int radius) {
        // Stores 3 less than asked: setRadius(50) draws with radius 47.
        this.radius = radius - 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffeef1f5);
        paint.setStrokeWidth(5);
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any running timer is cancelled first so only one runs. A cancelled Timer cannot be
        // reused, so a new one is made, first firing immediately and then every 1500 ms.
        if (visibility == VISIBLE) {
            if (timer != null) {
                timer.cancel();
            }
            WaveTimerTask timerTask = new WaveTimerTask(this);
            timer = new Timer();

            timer.schedule(timerTask, 0, 1500);
        } else if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when the last detach stopped a running timer, the view is visible and no
        // timer exists.
        if (resumeOnAttach && getVisibility() == VISIBLE && timer == null) {
            timer = new Timer();
            timer.schedule(new WaveTimerTask(this), 0, 1500);
        }
        resumeOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Set only when a timer was actually running, so a view hidden before detach stays
            // stopped when reattached.
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

}
