/*
 * Draws a circular progress indicator: a stroked base circle, an optional number in the middle, a
 * secondary arc for progressMiddle, and a main arc drawn as a ring (style 0) or a filled pie
 * (style 1), each starting at twelve o'clock. In reverse mode the number counts down from max, and
 * the ring arc follows elapsedMillis measured against max thousands, so max acts as a count of
 * seconds. The progress setters are synchronized, clamp to max and post a redraw, so they may be
 * called off the UI thread; the colour and size setters only store a value. A java.util.Timer
 * lives from attach to detach, and resetProgress and stopTimer zero the counters and unsubscribe
 * any live subscription.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.privira.app.R;

import java.util.Timer;

public class RoundProgressBar extends View {

    private Paint paint;
    /**
     * 圆的颜色
     */
    private int circleColor;
    /**
     * 圆弧的颜色
     */
    private int progressColor;
    /**
     * 中间进度圆的颜色
     */
    private int middleProgressColor;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 自定义圆环的宽度
     */
    private float roundWidth;
    /**
     * 最大进度
     */
    int max;
    /**
     * 当前进度
     */
    int progress;
    private int progressMiddle;
    /**
     * 是否显示中间的进度
     */
    public boolean showText;
    /**
     * 0 draws a ring with the optional number and 1 draws a pie; any other value draws only the
     * base circle and the middle arc.
     */
    private int style;

    /**
     * Final, so it is read once from XML.
     */
    private final boolean reverse;

    private final int stateFirst = 0x0F01;

    private final int stateSecond = 0x0F02;

    /**
     * Starts at stateSecond and is set back to it on each reset.
     */
    public int state = stateSecond;

    private Handler handler;

    private Timer timer;

    long elapsedMillis;

    public rx.Observable<Long> timerObservable;

    public rx.Subscription subscription;

    /**
     * Milliseconds between two ticks of the timer; a divisor of 1000.
     */
    public long tickInterval = 100L;

    public int padding = 25;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        handler = new Handler();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // Defaults when XML omits a value: red circle, blue middle arc, green progress and text,
        // 15 px text, 5 px stroke and max 100.
        circleColor = a.getColor(R.styleable.RoundProgressBar_roundProgressCircleColor, 0xFFFF0000);
        middleProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressMiddleColor, 0xFF0000FF);
        progressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        textColor = a.getColor(R.styleable.RoundProgressBar_roundProgressTextColor, 0xFF00FF00);
        textSize = a.getDimension(R.styleable.RoundProgressBar_roundProgressTextSize, 15);
        roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundProgressWidth, 5);
        max = a.getInteger(R.styleable.RoundProgressBar_roundProgressMax, 100);
        showText = a.getBoolean(R.styleable.RoundProgressBar_roundProgressShowText, true);
        reverse = a.getBoolean(R.styleable.RoundProgressBar_roundProgressReverse, false);
        style = a.getInt(R.styleable.RoundProgressBar_roundProgressStyle, 0);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A java.util.Timer cannot be reused once cancelled, so a new one is created on each
        // attach.
        resetProgress();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        int centre = getWidth() / 2;
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // the view; y also uses the width, so this assumes a square view.
        int radius = (int) (centre - roundWidth / 2);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint); //圆
        new StringBuilder().append(centre);
        // Zero stroke width, so the text is drawn as fill only.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        if (showText && style == 0) {
            if (reverse) {
                // Shows the steps left, counted from one above max: with max 10, progress 0 shows
                // 11 and progress 10 shows 1.
                int c = max - progress + 1;
                float textWidth = paint.measureText(String.valueOf(c));
                canvas.drawText(String.valueOf(c), centre - textWidth / 2, centre + textSize / 2, paint);
            } else {
                float textWidth = paint.measureText(String.valueOf(progress));
                canvas.drawText(String.valueOf(progress), centre - textWidth / 2, centre + textSize / 2, paint);
            }
        }
        paint.setStrokeWidth(roundWidth);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        paint.setColor(middleProgressColor);
        // Integer arithmetic, so the sweep truncates: max 100 and progressMiddle 33 give 11880/100
        // = 118°.
        canvas.drawArc(oval, -90, 360 * progressMiddle / max, false, paint);
        paint.setColor(progressColor);
        switch (style) {
            case 0: // 圆环
                paint.setStyle(Paint.Style.STROKE);
                if (reverse)
                    canvas.drawArc(oval, -90, 360 * (max * 1000 - elapsedMillis) / (max * 1000), false, paint);
                else
                    canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
                break;
            case 1: // 饼状圆
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The pie is drawn to the centre, and nothing is drawn at zero progress.
                if (progress != 0) {
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);
                }
                break;
        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A negative value throws and 0 becomes 60. The current progress is not re-clamped and no
     * redraw is posted.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        if (max == 0)
            max = 60;
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized int getProgressMiddle() {
        return progressMiddle;
    }

    /**
     * A negative value throws and values above max are stored as max, e.g. 150 with max 100
     * becomes 100.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * Applies the same clamping as setProgress to the secondary arc.
     */
    public synchronized void setProgressMiddle(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progressMiddle = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * This and the setters below only store the value; nothing is invalidated, so the change shows
     * on the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * Only acts when showText is set. It then unsubscribes the subscription when one exists and is
     * still subscribed. It does not redraw.
     */
    public final void resetProgress() {
        if (showText) {
            state = stateSecond;
            elapsedMillis = 0L;
            progress = 0;
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Stops the ticks and puts the timer back to its start.
     */
    public final void stopTimer() {
        // Unlike resetProgress, this runs whatever showText is and posts a redraw.
        state = stateSecond;
        elapsedMillis = 0L;
        progress = 0;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        postInvalidate();
    }

    OnFinishListener timerChangeListener;

    public void setOnTimerChangeListener(OnFinishListener timerChangeListener) {
        this.timerChangeListener = timerChangeListener;
    }
}
