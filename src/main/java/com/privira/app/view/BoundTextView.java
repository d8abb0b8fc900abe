/*
 * TextView that centres its text and draws a rounded outline around itself. The outline always
 * takes the current text colour.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.privira.app.R;

public class BoundTextView extends TextView {

    private Paint strokePaint;

    private int inset;

    public BoundTextView(Context context) {
        this(context, null);
    }

    public BoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rectangle edge. Insetting by half_dp, half of one_dp, keeps
        // the outer half of the one_dp stroke inside the view bounds.
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.one_dp));
        inset = getResources().getDimensionPixelSize(R.dimen.half_dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset on every draw, so the outline follows text colour changes such as pressed or
        // disabled state lists.
        strokePaint.setColor(getCurrentTextColor());
        // The corner radius is one sixth of the height in integer division: a 48 px tall view gets
        // 8 px corners.
        canvas.drawRoundRect(new RectF(inset, inset, getMeasuredWidth() - inset, getMeasuredHeight() - inset),
                getMeasuredHeight() / 6, getMeasuredHeight() / 6, strokePaint);
    }

}
