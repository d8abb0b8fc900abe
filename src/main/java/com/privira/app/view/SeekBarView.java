/*
 * Horizontal seek bar drawing a pill-shaped track, a fill from its left end up to
 * progress/maxProgress of its width, and a thumb drawable centred on the fill's right end.
 * onMeasure makes the thumb as tall as the view and scales its width to keep the intrinsic aspect
 * ratio; onDraw rebuilds all three rectangles from those sizes on each frame. onTouchEvent maps
 * the touch x back to progress using the track rectangle from the last draw, notifies the listener
 * only when the value changes, and reports the final value on release or cancel. setProgress
 * stores the value as given and redraws without notifying.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.privira.app.R;

public class SeekBarView extends View {

    private Context context;

    private int defaultSizeDp = 10;

    private int defaultTrackColor = Color.parseColor("#e5e5e5");

    private int defaultProgressColor = Color.parseColor("#1f80ee");

    /**
     * 这个是当seekBar的progress到最大的时候传递过来的值，当做个标记
     */
    private float maxProgress = 100f;

    /**
     * 当前进度
     */
    private volatile float progress = 0f;

    /**
     * 整个view的宽高
     */
    private float viewWidth, viewHeight;

    /**
     * seekBar进度的高度
     */
    private float barHeight;

    /**
     * seekBar背景的颜色
     */
    private int trackColor;

    /**
     * seekBar进度的颜色
     */
    private int progressColor;

    /**
     * seekBar中线的Y坐标
     */
    private float centerY;

    /**
     * seekBar thumb
     */
    private Drawable thumb;

    private float thumbWidth, thumbHeight;

    private Paint paint;

    private Scroller scroller;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView);
            // Read as an integer; the default is 10 dp converted to pixels, e.g. 30 px on a
            // display with density 3.
            this.barHeight = t.getInteger(R.styleable.SeekBarView_seekBarHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultSizeDp, context.getResources().getDisplayMetrics()));
            this.trackColor = t.getColor(R.styleable.SeekBarView_seekBarTrackColor, defaultTrackColor);
            this.progressColor = t.getColor(R.styleable.SeekBarView_seekBarProgressColor, defaultProgressColor);
            this.thumb = t.getDrawable(R.styleable.SeekBarView_seekBarThumb);
            if (thumb == null) {
                thumb = new PaintDrawable(Color.RED);
            }
            t.recycle();
        }
        // Also covers creation with no XML attributes, so thumb is never null after this point.
        if (thumb == null) {
            thumb = new PaintDrawable(Color.RED);
        }

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


        setFocusable(true);
        setClickable(true);

        thumbBounds = new Rect();
        trackRect = new RectF();
        progressRect = new RectF();

        // Provisional size; onMeasure replaces it once the view height is known.
        this.thumbWidth = thumb.getIntrinsicWidth();
        this.thumbHeight = thumb.getIntrinsicHeight();

        this.scroller = new Scroller(context, new DecelerateInterpolator());
    }

    private RectF trackRect, progressRect;
    private Rect thumbBounds;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is inset by half the thumb width at both ends, so the thumb stays inside the
        // view at 0 and at maxProgress.
        trackRect.left = thumbWidth / 2;
        trackRect.right = viewWidth - thumbWidth / 2;
        trackRect.top = centerY - barHeight / 2;
        trackRect.bottom = centerY + barHeight / 2;
        paint.setColor(trackColor);
        // Corner radius is half the bar height, which gives rounded ends.
        float corners = trackRect.height() / 2;
        canvas.drawRoundRect(trackRect, corners, corners, paint);

        progressRect.left = trackRect.left;
        // View width 200 with thumb width 20 gives a track from 10 to 190; progress 50 of 100 puts
        // the fill's right edge at 10 + 180*0.5 = 100, truncated to a whole pixel.
        progressRect.right = (int) (progressRect.left + (trackRect.width()) * progress / maxProgress);
        progressRect.top = trackRect.top;
        progressRect.bottom = trackRect.bottom;
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, corners, corners, paint);


        thumbBounds.left = (int) (progressRect.right - thumbWidth / 2);
        thumbBounds.right = (int) (progressRect.right + thumbWidth / 2);
        thumbBounds.top = (int) (centerY - thumbHeight / 2);
        thumbBounds.bottom = (int) (centerY + thumbHeight / 2);
        thumb.setBounds(thumbBounds);
        thumb.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();

        // Guards the division: an intrinsic 40x40 thumb on a 60 px tall view becomes 60 wide.
        // Without a positive intrinsic height, the width from the constructor is kept.
        if (thumb.getIntrinsicHeight() > 0) {
            this.thumbWidth = (thumb.getIntrinsicWidth() * this.viewHeight / thumb.getIntrinsicHeight());
        }
        this.thumbHeight = viewHeight;

        this.centerY = viewHeight / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(isEnabled()) {
            float progressNew;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX();
                    progressNew = 0;
                    // Left of the track gives 0 and right of it gives maxProgress. Inside it, a
                    // track from 10 to 190 and x = 55 give (45/180)*100 = 25.
                    if (x < trackRect.left) {

                    } else if (x > trackRect.right) {
                        progressNew = maxProgress;
                    } else {
                        progressNew = (x - trackRect.left) / trackRect.width() * maxProgress;
                    }
                    // The listener fires and the view redraws only when the value has changed.
                    if(progressNew != progress) {
                        progress = progressNew;
                        if (seekListener != null) {
                            seekListener.onProgressChanged(this, progressNew);
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float xMove = event.getX();
                    progressNew = 0;
                    if (xMove < trackRect.left) {

                    } else if (xMove > trackRect.right) {
                        progressNew = maxProgress;
                    } else {
                        progressNew = (xMove - trackRect.left) / trackRect.width() * maxProgress;
                    }
                    if (progressNew != progress) {
                        progress = progressNew;
                        if (seekListener != null) {
                            seekListener.onProgressChanged(this, progressNew);
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release or cancel the listener gets the current progress, even if the
                    // gesture changed nothing.
                    if (seekListener != null) {
                        seekListener.onProgressEnded(this, progress);
                    }
                    break;
            }
        }

        // Also reached while disabled, when progress is left alone; the view is clickable, so
        // View's handling takes the gesture.
        return super.onTouchEvent(event);
    }


    private SeekBarListener seekListener;

    public void setOnSeekBarChangeListener(SeekBarListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * No range check and no listener call.
     */
    public void setProgress(float progress){
        this.progress = progress;
        invalidate();
    }

    public float getProgress(){
        return progress;
    }



}
