/*
 * Draws a bar split into blockCount equal blocks and fills it from the left up to a progress
 * point. Blocks before blockIndex are full, and block blockIndex is filled by the fraction
 * blockProgress, clamped to one block width. A tap reports the block under the finger through the
 * IndexCallback when it differs from blockIndex. The view never changes its own index; blockIndex
 * only changes through setmBlockIndex. Each setter stores its value and redraws.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privira.app.R;

/**
 * 划分blockCount块的进度view.<br/>
 * 第blockIndex块之前的各块填满进度色,第blockIndex块按blockProgress绘制块内进度;<br/>
 * 如果blockIndex大于blockCount,整个view填满进度色.<br/>
 * blockColor:决定进度颜色
 * backgroundColor:决定整块view的背景色
 * gridColor:进度的竖直分割线颜色
 */
public class WorkoutProgressView extends View {

    //view背景色
    private int backgroundColor = Color.parseColor("#FF292A2C");
    //隔开各块的格线颜色
    private int gridColor = Color.parseColor("#FFFFFFFF");
    //蓝色进度颜色
    private int blockColor = Color.parseColor("#FF3fa8ec");
    //当前块内的进度比例
    private float blockProgress;
    //总分块数量
    private int defaultBlockCount = 1;
    /**
     * Starts at 1, so a view drawn before setmBlockCount shows one block; a count of 0 or less
     * skips both the fill and the grid lines.
     */
    private int blockCount = defaultBlockCount;


    /**
     * Draws the thin vertical grid lines as a stroke whose width comes from a dimension resource.
     */
    private Paint gridPaint;
    private Paint blockPaint;
    //手指按下时的X坐标
    private float touchDownX;

    /**
     * Cached in onMeasure as floats, so drawing and hit testing divide without integer truncation.
     */
    private float measuredWidth;
    private float measuredHeight;

    /**
     * Zero-based block in progress. A negative value draws only the in-block progress from the
     * left edge, and a value above blockCount fills the whole view.
     */
    private int blockIndex;

    private IndexCallback blockClickListener;

    public WorkoutProgressView(Context context) {
        this(context, null);
    }

    public WorkoutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = this.getResources();
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(resources.getDimension(R.dimen.half_dp));
        gridPaint.setStyle(Paint.Style.STROKE);
        blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blockPaint.setColor(blockColor);
        blockPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses the position where the finger went down, not where it lifted, and a cancel
                // reports just like a lift. Example: width 300, 3 blocks, down at x 250 gives 250
                // / 300 * 3 = 2.5, truncated to block 2.
                int touchIndex = (int) (touchDownX / measuredWidth * blockCount);
                if (touchIndex != blockIndex && blockClickListener != null) {
                    blockClickListener.onIndexChanged(touchIndex);
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        if (blockCount > 0) {
            // Example: width 300 and 3 blocks give 100 px blocks; progress 0.4 at index 1 fills
            // from 0 to 140.
            float blockWidth = measuredWidth / blockCount;
            float paintBlockWidth = blockProgress * blockWidth;
            //块内进度限制在一块宽度之内
            if (paintBlockWidth < 0) {
                paintBlockWidth = 0;
            } else if (paintBlockWidth > blockWidth) {
                paintBlockWidth = blockWidth;
            }

            // blockIndex equal to blockCount falls to the last branch, which already reaches the
            // right edge, so it also looks full.
            if (blockIndex > blockCount) {//填满进度色
                canvas.drawColor(blockColor);
            } else if (blockIndex < 0) {
                canvas.drawRect(new Rect(0, 0, (int) paintBlockWidth, (int) measuredHeight), blockPaint);
            } else {//进度
                canvas.drawRect(new Rect(0, 0, (int) (paintBlockWidth + blockIndex * blockWidth), (int) measuredHeight), blockPaint);
            }

            //画竖直方格线
            {
                // This draws blockCount - 1 inner lines and none at the outer edges, e.g. lines at
                // 100 and 200 for 3 blocks on a 300 px view.
                for (int i = 1; i < blockCount; i++) {//i从1开始
                    canvas.drawLine(i * blockWidth, 0, i * blockWidth, measuredHeight, gridPaint);
                }
            }
        }
    }

    /**
     * invalidate only schedules onDraw; nothing here asks for a new layout, since the measured
     * size does not depend on these values.
     */
    public void setmBlockCount(int mBlockCount) {
        this.blockCount = mBlockCount;
        invalidate();
    }

    public void setmBlockIndex(int mBlockIndex) {
        this.blockIndex = mBlockIndex;
        invalidate();
    }

    public void setmBlockProgress(float mBlockProgress) {
        this.blockProgress = mBlockProgress;
        invalidate();
    }

    /**
     * The listener is called on touch up or cancel with the tapped block index; null turns
     * reporting off.
     */
    public void setmOnClickBlockListener(IndexCallback listener) {
        blockClickListener = listener;
    }
}
