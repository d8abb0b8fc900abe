/*
 * Places every adapter item in rows inside the padding, filling each row left to right and
 * starting a new row under the tallest item of the previous one when the next item would overflow
 * the width. Each layout pass detaches all attached views and places every item again from the
 * top.
 */
package com.privira.app.view.misc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right, starting a new row when the next item does not fit. It does not
 * scroll: the list is as tall as its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public FlowLayoutManager() {
        // Auto-measure lets RecyclerView size itself from this layout pass, so a wrap_content list
        // grows to the height of its rows.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Wraps when the item would pass the right edge, but never for the first item of a
            // row, so an item wider than the row gets a row of its own instead of an empty row
            // before it; with 300 px of width and items 120 px wide, the third starts at 240, 240
            // + 120 > 300, so it moves down.
            if (left + w > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(view, left, top, left + w, top + h);
            left += w;
            // A row is as tall as its tallest item, which is what the next row's top is moved down
            // by.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
