/*
 * Lays children out in wrapping rows. onMeasure and onLayout each walk the non-GONE children in
 * order, placing each one after the previous and starting a new row when the next child would pass
 * the width. onMeasure reports the spec width and the summed row heights. onLayout repeats the
 * same wrap test, positions the children and records the y of each row break in lineBreaks. When
 * showLine is set, dispatchDraw paints a 1px divider at those positions, so the dividers follow
 * the last layout pass.
 */
package com.privira.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

import java.util.ArrayList;

/**
 * Lays out its children left to right, wrapping them onto new lines,
 * and can draw a divider between the lines.
 */
public class AutoLinesView extends ViewGroup {

    /**
     * Gap in pixels added to the right of every child, including the last child in a row, and
     * counted in the wrap test. It is 0 unless the attribute or a direct assignment sets it.
     */
    public int horizontalSpacing;
    /**
     * Gap added below every child; dividers are drawn half this gap above the next row's top.
     */
    public int verticalSpacing;

    private Paint linePaint;
    /**
     * Divider y positions from the latest onLayout, cleared and refilled on each pass: one per
     * wrap, none below the last row.
     */
    private ArrayList<Integer> lineBreaks;
    private boolean showLine;
    /**
     * Width taken from the last onMeasure spec; dispatchDraw also uses it as the divider length.
     */
    private int availableWidth;

    /**
     * Only affects drawing and does not invalidate, so the change shows on the next draw.
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * With no attributes available, the spacings stay 0 and the divider uses the default gray.
     */
    public AutoLinesView(Context context) {
        super(context);
        lineBreaks = new ArrayList<Integer>();
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.gray_f2f2f2));
    }

    /**
     * The attributes are read only in this constructor, not in the one-argument constructor.
     */
    public AutoLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.AutoLinesView);
        horizontalSpacing = (int)array.getDimension(R.styleable.AutoLinesView_autoLinesHorizontalSpacing, 0);
        verticalSpacing = (int)array.getDimension(R.styleable.AutoLinesView_autoLinesVerticalSpacing, 0);
        int lineColor = array.getColor(R.styleable.AutoLinesView_autoLinesLineColor, context.getResources().getColor(R.color.gray_f2f2f2));
        array.recycle();

        lineBreaks = new ArrayList<Integer>();
        linePaint = new Paint();
        linePaint.setColor(lineColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, so the view always reports exactly this
        // width.
        availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int availableHeight = 0;
        int width = 0;
        int numLine = 0;
        int rowsHeight = 0;
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured with no constraint, so each takes its own preferred size
            // regardless of this view's width.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int childWidth = child.getMeasuredWidth() + horizontalSpacing;
            int childHeight = child.getMeasuredHeight() + verticalSpacing;

            // The test includes the child's trailing spacing and ignores left and right padding.
            // Example: width 300 and children 100 wide with 10 spacing give 110 and 220, which
            // fit; the third would reach 330, so it starts a new row. A first child wider than the
            // view also lands here, but it only adds the empty row's height of 0.
            if (width + childWidth > availableWidth) {
                // break a new line, accumulate current line view.
                width = childWidth;
                numLine += 1;
                rowsHeight += lineHeight;
                lineHeight = 0;
            } else {
                // append view to current view.
                width += childWidth;
            }

            // Every row counts as its tallest child's height plus spacing. For example, three
            // lines of 50px children with 10px spacing give 60 + 60 + 60 = 180.
            lineHeight = Math.max(lineHeight, childHeight);
            // Recomputed after every child so the last, still open row is included when the loop
            // ends.
            availableHeight = rowsHeight + lineHeight;
        }
        // The final row's trailing vertical spacing is removed and vertical padding added; e.g.
        // 180 - 10 + 0 = 170 with no padding.
        setMeasuredDimension(availableWidth, availableHeight + getPaddingTop() + getPaddingBottom() - verticalSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int width = r - l;
        int position = 0;
        int available_width = 0;
        int y = 0;
        int rowHeight = 0;
        lineBreaks.clear();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth() + horizontalSpacing;
            int childHeight = child.getMeasuredHeight() + verticalSpacing;

            position += childWidth;
            // Despite its name, available_width holds the bottom y of the current child, including
            // spacing.
            available_width = y + childHeight + getPaddingTop();
            // Same wrap rule as onMeasure, so the rows match as long as the layout width equals
            // the measured width.
            if (position > width) {

                // The divider goes halfway into the finished row's bottom spacing. With 60px rows
                // (50 + 10 spacing) and no padding, the first divider is at 60 - 5 = 55. A first
                // child wider than the view also records one, at the top padding minus half the
                // spacing.
                lineBreaks.add(y + rowHeight + getPaddingTop() - verticalSpacing / 2);

                position = childWidth;
                y += rowHeight;
                rowHeight = 0;
                available_width = y + childHeight + getPaddingTop();
            }
            rowHeight = Math.max(rowHeight, childHeight);
            // Each child gets a box of its measured size plus both spacings, starting at the
            // running x and at the row top offset by the top padding.
            child.layout(position - childWidth , available_width - childHeight, position, available_width);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so children paint over any divider they overlap.
        if (showLine) {
            for (int i = 0; i < lineBreaks.size(); i++) {
                canvas.drawRect(0, lineBreaks.get(i), availableWidth, lineBreaks.get(i) + 1, linePaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
