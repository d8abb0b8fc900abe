/*
 * Draws a toggle switch as a pill-shaped track with a bitmap knob, both driven by two rates from 0
 * to 1. knobMoveRate slides the knob from the left end to the right end and blends the track
 * colour from inactiveColor to activeColor. knobExpandRate stretches the knob from a circle to a
 * wider pill. onMeasure derives the geometry once per layout pass, and onDraw combines it with the
 * current rates on every frame. Touches go through a GestureDetector: on release the knob animates
 * back to normal width, targetOn is committed into checked, and the listener is told when checked
 * differs from notifiedChecked.
 */
package com.privira.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.privira.app.R;

public class SwitchView extends View {

    private int viewWidth;
    private int viewHeight;
    /**
     * Half the measured width; onDraw compares the knob centre with it to choose which edge stays
     * fixed while the knob widens.
     */
    int centerX;
    private int centerY;
    private float knobWidth;
    private float knobHeight;
    private Bitmap knobBitmap;
    private float trackWidth;
    private float trackHeight;
    private int offColor = Color.parseColor("#e5e5e5");
    private int onColor = Color.parseColor("#1f80ee");
    private int activeColor;
    private int inactiveColor;
    private int currentColor;
    private int knobMarginX;
    private int knobMarginY;
    private RectF knobRect;
    private RectF trackRect;

    /**
     * At 0 the knob is as wide as it is tall, at 1 it is knobWidth wide, and values between
     * interpolate linearly in onDraw.
     */
    float knobExpandRate;
    private Property<SwitchView, Float> knobExpandProperty = new KnobExpandProperty(
            this, Float.class, "knobExpand");
    ObjectAnimator expandAnimator;
    /**
     * At 0 the knob sits at the left end over the inactive colour, at 1 at the right end over the
     * active colour.
     */
    float knobMoveRate;
    private Property<SwitchView, Float> knobMoveProperty = new KnobMoveProperty(
            this, Float.class, "knobMove");
    ObjectAnimator moveAnimator;
    private Paint paint;
    OnSwitchCheckedListener onCheckedChangeListener;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener =
            new SwitchGestureListener(this);

    boolean checked;
    /**
     * State the switch takes when the current touch ends; ACTION_UP and ACTION_CANCEL copy it into
     * checked.
     */
    boolean targetOn;
    private boolean needsAnimation = false;
    private boolean attached = false;
    /**
     * The listener fires only when checked differs from this value, the state recorded when a
     * press begins (SwitchGestureListener.onDown) or just before setOn changes the state.
     */
    boolean notifiedChecked;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colours and knob margins come from XML attributes, falling back to the field colours and
        // to margins of zero pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        activeColor = a.getColor(R.styleable.SwitchView_switchActiveColor, onColor);
        inactiveColor = a.getColor(R.styleable.SwitchView_switchInactiveColor, offColor);
        currentColor = inactiveColor;
        int defaultMarginX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                context.getResources().getDisplayMetrics());
        int defaultMarginY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                context.getResources().getDisplayMetrics());
        knobMarginX = a.getDimensionPixelOffset(R.styleable.SwitchView_switchKnobMarginX, defaultMarginX);
        knobMarginY = a.getDimensionPixelOffset(R.styleable.SwitchView_switchKnobMarginY, defaultMarginY);
        a.recycle();
        knobRect = new RectF();
        trackRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        // setLayerType exists only from API 11, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // Both animators start from the current rates, which are zero here, and run 300 ms with
        // deceleration; later code changes their end values or replaces the expand animator.
        expandAnimator = ObjectAnimator.ofFloat(this, knobExpandProperty,
                knobExpandRate, 1.0f);
        expandAnimator.setDuration(300);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        moveAnimator = ObjectAnimator.ofFloat(this, knobMoveProperty,
                knobMoveRate, 1.0f);
        moveAnimator.setDuration(300);
        moveAnimator.setInterpolator(new DecelerateInterpolator());
    }

    public void setOnCheckedChangeListener(OnSwitchCheckedListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setKnobExpandRate(float knobExpandRate) {
        this.knobExpandRate = knobExpandRate;
        invalidate();
    }

    public float getKnobExpandRate() {
        return knobExpandRate;
    }

    public void setKnobMoveRate(float knobMoveRate) {
        this.knobMoveRate = knobMoveRate;
        invalidate();
    }

    public float getKnobMoveRate() {
        return knobMoveRate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // With needsAnimation set, the pending checked state is replayed on attach: the knob
        // animates from its current position to the matching end, any expansion collapses, and the
        // listener is told if checked differs from notifiedChecked.
        if (needsAnimation) {
            targetOn = checked;
            if (targetOn) {
                moveAnimator.setFloatValues(knobMoveRate, 1.0f);
                moveAnimator.start();
            } else {
                moveAnimator.setFloatValues(knobMoveRate, 0.0f);
                moveAnimator.start();
            }
            expandAnimator.setFloatValues(knobExpandRate, 0.0f);
            expandAnimator.start();
            if (onCheckedChangeListener != null && checked != notifiedChecked) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
            needsAnimation = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        trackWidth = viewWidth - (knobMarginX  + knobMarginY) * 2;
        trackHeight = viewHeight - (knobMarginX + knobMarginY) * 2;
        // The knob rect is a square inset by knobMarginX + knobMarginY on every side and sized by
        // the height: with viewHeight 60 and both margins 0 it spans 0..60 on both axes.
        knobRect.left = knobMarginX + knobMarginY;
        knobRect.top = knobMarginX + knobMarginY;
        knobRect.right = viewHeight - knobMarginX - knobMarginY;
        knobRect.bottom = viewHeight - knobMarginX - knobMarginY;

        // The bitmap is built once and kept across later measure passes. The drawable must be a
        // BitmapDrawable or the cast fails; it is scaled to the knob rect width, which equals its
        // height because the rect is square.
        if (knobBitmap == null) {
            BitmapDrawable knobDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.ic_bg_circle_blue);
            int fromW = knobDrawable.getIntrinsicWidth();
            int fromH = knobDrawable.getIntrinsicHeight();
            float scaleW = knobRect.width() / fromW;
            float scaleH = knobRect.width() / fromH;
            Matrix mtx = new Matrix();
            mtx.postScale(scaleW, scaleH);
            knobBitmap = Bitmap.createBitmap(knobDrawable.getBitmap(), 0, 0, fromW, fromH, mtx, true);
        }
        knobHeight = knobRect.height();
        // The expanded width is 70% of the view width, capped at 1.25 times the knob side: width
        // 100 with side 60 gives 70, while width 200 hits the cap of 75.
        knobWidth = (viewWidth * 0.7f);
        if (knobWidth > knobRect.width() * 1.25f) {
            knobWidth = knobRect.width() * 1.25f;
        }
        trackRect.left = 0;
        trackRect.top = 0;
        trackRect.right = viewWidth;
        trackRect.bottom = viewHeight;
    }

    public void setOn(boolean on) {
        // Setting the current state again does nothing. Otherwise the old state goes into
        // notifiedChecked, so the listener check below passes once per real change, and both rates
        // jump to their end values with no animation.
        if (this.checked != on) {
            notifiedChecked = this.checked;
            this.checked = on;
            targetOn = this.checked;
            if (on) {
                setKnobMoveRate(1f);
            } else {
                setKnobMoveRate(0f);
            }
            setKnobExpandRate(0f);
            if (onCheckedChangeListener != null && this.checked != notifiedChecked) {
                onCheckedChangeListener.onCheckedChanged(this, this.checked);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // A disabled switch returns false and ignores the event; when enabled, the detector's
        // result is returned.
        if (isEnabled()) {
            // Release and cancel are handled before the detector sees the event, so checked takes
            // targetOn as left by the earlier events of the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The running expand animation is cancelled and a new one is built from the
                    // current rate to 0, so the knob shrinks back from wherever it was.
                    expandAnimator.cancel();
                    expandAnimator = ObjectAnimator.ofFloat(this, knobExpandProperty, knobExpandRate, 0f);
                    expandAnimator.setDuration(300);
                    expandAnimator.setInterpolator(new DecelerateInterpolator());
                    expandAnimator.start();
                    checked = targetOn;
                    if (onCheckedChangeListener != null && checked != notifiedChecked) {
                        onCheckedChangeListener.onCheckedChanged(this, checked);
                    }
                    break;
            }
            result = gestureDetector.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Knob width runs from knobHeight at expand rate 0 to knobWidth at 1: height 60, knobWidth
        // 70 and rate 0.5 give 65.
        float normalW = knobHeight;
        float knobW = normalW + (knobWidth - normalW) * knobExpandRate;
        float knobPL;
        // knobRect still holds the previous frame's position, so a knob last drawn right of centre
        // keeps its right edge and grows leftwards, and one on the left grows rightwards.
        if (knobRect.left + (knobRect.width() / 2) > centerX) {
            knobRect.left = knobRect.right - knobW;
        } else {
            knobRect.right = knobRect.left + knobW;
        }
        float thumbWidth = knobRect.width();
        float thumbStart = (knobMarginY + knobMarginX);
        // The left edge moves across the free track length by knobMoveRate: view width 100, knob
        // width 60, zero margins and rate 1 give 40, so the knob ends flush at 100.
        knobPL = ((viewWidth - thumbWidth - (knobMarginY + knobMarginX) * 2)) *
                knobMoveRate + thumbStart;
        float rate = knobMoveRate;
        int start = inactiveColor;
        int end = activeColor;
        // Each RGB channel is interpolated separately by knobMoveRate and alpha is forced to 0xff;
        // a channel going from 0x10 to 0x30 at rate 0.5 becomes 0x20.
        int sr = (start >> 16) & 0xff;
        int sg = (start >>  8) & 0xff;
        int sb =  start        & 0xff;
        int er = (end   >> 16) & 0xff;
        int eg = (end   >>  8) & 0xff;
        int eb =  end          & 0xff;
        int r = sr + (int) ((er - sr) * rate);
        int g = sg + (int) ((eg - sg) * rate);
        int b = sb + (int) ((eb - sb) * rate);
        currentColor = 0xff << 24 | r << 16 | g << 8 | b;
        knobRect.left = knobPL;
        knobRect.right = knobPL + thumbWidth;
        paint.setColor(currentColor);
        paint.setStyle(Paint.Style.FILL);
        // A corner radius of half the height turns the track's ends into semicircles.
        canvas.drawRoundRect(trackRect, trackRect.height() / 2,
                trackRect.height() / 2, paint);
        // The bitmap is stretched to fill the knob rect, so it widens with the knob.
        canvas.drawBitmap(knobBitmap, null, knobRect, null);
    }
}
