/*
 * Draws a round countdown face: a filled circle, then either a full-size icon or the remaining
 * seconds with an optional "s" unit, a background ring and a progress arc that shrinks clockwise
 * from the top as elapsed grows against duration. The constructor reads colours, ring width and
 * duration from XML, builds the paints and creates a count-down Stopwatch whose listener is a
 * ReverseTimerListener given this view. The seconds and elapsed fields are written from outside
 * and read only by onDraw, so a redraw has to follow each change. The model field picks the draw
 * branch and whether a press is taken up.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privira.app.R;
import com.privira.app.stopwatch.Stopwatch;
import com.privira.app.stopwatch.StopwatchFactory;
import com.privira.app.stopwatch.StopwatchListener;
import com.privira.app.stopwatch.TimerConfig;
import com.privira.app.util.TypefaceCache;

public class ReverseTimerView extends View {

    private float centerX;

    private float centerY;

    private float radius;

    private float textSize;

    private Paint circlePaint;

    private Paint textPaint;

    /**
     * Unit suffix drawn after the number in TIMER_WITH_UNIT; it is also measured to shift
     * three-digit numbers left.
     */
    private final static String TEXT = "s";

    private int textColor;

    private int circleColor;

    /**
     * Chooses the onDraw branch: the four icon styles draw a drawable, and any other value draws
     * the number and ring. It starts as TIMER.
     */
    private TimerStyle model;

    private Paint whitePaint;

    public Stopwatch timer;

    StopwatchListener timerListener;

    /**
     * Number drawn in the centre; its digit count decides the horizontal shift.
     */
    int seconds;

    /**
     * Together with duration gives the arc sweep: 0 draws a full ring and a value equal to
     * duration draws none.
     */
    int elapsed;

    /**
     * Arc denominator, set from XML (default 100) or by setmTimerDuration.
     */
    private float duration;

    /**
     * 上下文
     */
    private Context context;

    private int ringColor;

    private int progressColor;

    /**
     * 自定义进度颜色宽度
     */
    private float ringWidth;

    /**
     * 画笔
     */
    private Paint ringPaint;

    public void setOnTimerListener(StopwatchListener timerListener) {
        this.timerListener = timerListener;
    }

    public ReverseTimerView(Context context) {
        this(context, null);
    }

    public ReverseTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without XML attributes the ring colour, progress colour, ring width and duration keep
        // Java's zero defaults.
        if (attrs == null) {
            ringPaint = new Paint();
            textColor = Color.WHITE;
            circleColor = getResources().getColor(R.color.colorPrimary);
        } else {
            ringPaint = new Paint();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReverseTimerView);
            textColor = a.getInt(R.styleable.ReverseTimerView_reverseTimerTextColor, Color.WHITE);
            circleColor = a.getInt(R.styleable.ReverseTimerView_reverseTimerCircleColor, getResources().getColor(R.color.transparent));
            ringColor = a.getColor(R.styleable.ReverseTimerView_reverseTimerRingColor, Color.RED);
            progressColor = a.getColor(R.styleable.ReverseTimerView_reverseTimerProgressColor, Color.GREEN);
            ringWidth = a.getDimension(R.styleable.ReverseTimerView_reverseTimerRingWidth, 5f);
            duration = a.getInteger(R.styleable.ReverseTimerView_reverseTimerDuration, 100);


            a.recycle();
        }
        model = TimerStyle.TIMER;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.MONOSPACE);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        // Configured as a count-down with a tick interval of 20 and alwaysNotify set; its listener
        // gets a reference to this view.
        TimerConfig config = new TimerConfig();
        config.countDown = true;
        timer = StopwatchFactory.create(config);
        timer.interval = 20;
        timer.alwaysNotify = true;
        timer.listener = new ReverseTimerListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // Integer division happens before the float store, so an odd width of 101 gives a centre
        // of 50. Radius is half the larger side, so on a 200x120 view it is 100 and the disc
        // overflows the shorter side; textSize is 0.7 of that radius, here 70.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        radius = viewHeight > viewWidth ? viewHeight / 2 : viewWidth / 2;
        textSize = radius * 3.5f / 5;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background disc is drawn first in every style, so icons and text sit on top of it.
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        if (model == TimerStyle.SWITCHER) {
            // Each icon is fetched from resources on every draw and stretched to the full measured
            // bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_workout_play);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
        } else if (model == TimerStyle.SKIP) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_workoutset_skip);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
        } else if (model == TimerStyle.START) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_workoutset_start);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
        } else if (model == TimerStyle.COMPLETE) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_workoutset_complete);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
        } else {
            // Number branch, taken for TIMER, TIMER_WITH_UNIT and any style not matched above.
            Rect rectText = new Rect();
            Rect rectTextMin = new Rect();
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(this.getContext()));
            String time = String.valueOf(seconds);
            textPaint.getTextBounds(time, 0, time.length(), rectText);
            float width = textPaint.measureText(time);
            // Measures "s" at the smaller unit size (0.7 of textSize), then restores the full size
            // for the number.
            textPaint.setTextSize(textSize * 3.5f / 5);
            textPaint.getTextBounds(TEXT, 0, TEXT.length(), rectTextMin);
            textPaint.setTextSize(textSize);
            // Three-digit values move left by two-thirds of the unit width to leave room for it;
            // the baseline sits half the digit height below centre, so the digits are vertically
            // centred.
            if (time.length() == 3)
                canvas.drawText(time, centerX - width / 2 - rectTextMin.width() * 2 / 3, centerY + rectText.height() / 2, textPaint);
            else
                canvas.drawText(time, centerX - width / 2, centerY + rectText.height() / 2, textPaint);
            if (model == TimerStyle.TIMER_WITH_UNIT) {
                textPaint.setTextSize(textSize * 3.5f / 5);
                textPaint.getTextBounds(TEXT, 0, TEXT.length(), rectTextMin);
                // The unit's left edge is 2⅔ unit widths in from the right edge, and its baseline
                // is a third of the digit height below centre.
                float w_m = getMeasuredWidth() - rectTextMin.width() * 2 - rectTextMin.width() * 2 / 3;
                float h_m = centerY;
                canvas.drawText(TEXT, w_m, h_m + rectText.height() / 3, textPaint);
            }
            // Both the ring's x and y come from getWidth()/2, so the ring lines up with the disc
            // only on a square view. The local radius hides the field and is inset by half the
            // stroke so the ring stays inside the view.
            int centre = getWidth() / 2; //获取圆心的x坐标
            int radius = (int) (centre - ringWidth / 2); //圆环的半径
            ringPaint.setColor(ringColor); //设置圆的颜色
            ringPaint.setStyle(Paint.Style.STROKE); //设置空心
            ringPaint.setStrokeWidth(ringWidth); //设置圆环的宽度
            ringPaint.setAntiAlias(true);  //消除锯齿
            canvas.drawCircle(centre, centre, radius, ringPaint); //画出圆环

            /**
             * 画圆弧 ，画圆环的进度
             */
            ringPaint.setStrokeWidth(ringWidth); //设置圆环的宽度
            RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
            ringPaint.setColor(progressColor);  //设置进度的颜色
            ringPaint.setStyle(Paint.Style.STROKE);
            // The progress arc is 2 px wider than the ring so that it covers the ring's edges.
            ringPaint.setStrokeWidth(ringWidth+2.0f);
            // Sweep is the remaining share of a full turn: duration 100 and elapsed 25 give 270°.
            // Drawing starts at -90 (twelve o'clock) and runs clockwise.
            float angle = 360f * (duration - elapsed) / duration;
            canvas.drawArc(oval, -90, angle, false, ringPaint);  //根据进度画圆弧

        }

    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setBackground(int color) {
        circleColor = color;
        circlePaint.setColor(color);
        invalidate();
    }

    /**
     * Stores the same value both as the arc denominator and as the stopwatch's elapsedMillis, then
     * redraws.
     */
    public void setmTimerDuration(int mTimerDuration) {
        this.duration = mTimerDuration;
        timer.elapsedMillis = mTimerDuration;
        invalidate();
    }

    public void setmModel(TimerStyle mModel) {
        this.model = mModel;
        invalidate();
    }

    public TimerStyle getmModel() {
        return model;
    }


    /**
     * Zeroes only the stopwatch's elapsed time; the view is not redrawn and the seconds and
     * elapsed fields are untouched.
     */
    public final void resetTimer() {
        timer.elapsedMillis = 0;
    }

    /**
     * In the icon styles a press goes to View's normal handling, so click listeners can fire. In
     * the number styles ACTION_DOWN returns false, so the view does not take the gesture and its
     * later events are not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (model == TimerStyle.SWITCHER || model == TimerStyle.START || model == TimerStyle.COMPLETE || model == TimerStyle.SKIP) {
                    flag = super.onTouchEvent(event);
                } else {
                    flag = false;
                }
                break;
            default:
                flag = super.onTouchEvent(event);
                break;
        }
        return flag;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
