/*
 * Turns a ruler's scroll position into values and aligns the ruler to marks. onScrolled finds the
 * child under centerX and reports position plus a fraction rounded to tenths, times values per
 * item. When a drag or fling ends it scrolls by the remainder to the nearest mark. A pending snap
 * from RulerView.snapToCenter is applied on the next idle state.
 */
package com.privira.app.diet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RulerScrollListener extends RecyclerView.OnScrollListener {
    final RulerView ruler;

    /**
     * False while a drag or settle is under way, so the alignment runs when that motion stops.
     */
    private boolean isSettled = true;
    /**
     * Center line in the ruler's own coordinates; 0 means unknown, and it is then derived from the
     * view bounds on the first state change.
     */
    private int centerX;

    public RulerScrollListener(RulerView ruler, int centerX) {
        this.ruler = ruler;
        this.centerX = centerX;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (centerX == 0) {
            centerX = lm.getOrientation() == LinearLayoutManager.HORIZONTAL ?
                    (recyclerView.getLeft() + recyclerView.getRight()) / 2
                    : (recyclerView.getTop() + recyclerView.getBottom()) / 2;
        }
        if (!isSettled && state == RecyclerView.SCROLL_STATE_IDLE) {
            // Align the indicator with the nearest scale mark
            View view = findCenteredChild(lm);
            float dx = 0.0F;
            if (view != null) {
                // Float division: a 105 px item with 10 values gives a width of 10.5.
                float valueWidth = (float) view.getWidth() / ruler.adapter.getValuesPerItem();
                // Item start relative to the center, shifted by half the indicator; the remainder
                // modulo one value width is how far the ruler sits off a mark, e.g. marginStart
                // -32 with width 10.5 gives dx -0.5.
                int marginStart = view.getLeft() - centerX + ruler.indicatorSize / 2;
                dx = marginStart % valueWidth;
                // A remainder larger than half a mark moves toward the other neighbour instead: dx
                // -8 with width 10.5 becomes 2.5.
                if (Math.abs(dx) > valueWidth / 2.0F) {
                    dx += valueWidth;
                }
            }
            if (lm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The int cast drops the fraction, so alignment can be off by less than a pixel.
                recyclerView.smoothScrollBy((int) dx, 0);
            } else {
                recyclerView.smoothScrollBy(0, (int) dx);
            }
            isSettled = true;
        }
        if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) {
            isSettled = false;
        }
        // On the next idle after snapToCenter, the ruler moves back by snapFactor of the centered
        // item's width (0.5 of a 100 px item is -50 px), then the request is cleared.
        if (ruler.pendingSnap && state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = findCenteredChild(lm);
            if (view != null) {
                int offset = (int) (-view.getWidth() * ruler.snapFactor);
                ruler.smoothScrollBy(offset, 0);
            }
            ruler.pendingSnap = false;
            ruler.snapFactor = 0;
        }
    }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        View view = findCenteredChild(lm);
        if (view != null) {
            int position = lm.getPosition(view);
            if (ruler.valueChangeListener != null) {
                // Position 3 with the center 40 px into a 100 px item gives 0.4, so total 3.4;
                // times 10 values per item, 34 is reported.
                float itemValue = (float) (centerX - view.getLeft()) / view.getWidth();
                float total = position + Math.round(itemValue * 10) / 10.0F;
                total *= ruler.getAdapter().getValuesPerItem();
                ruler.valueChangeListener.onValueChanged((int) total);
            }
        }
    }

    private View findCenteredChild(LinearLayoutManager lm) {
        // Returns the first child whose horizontal span contains centerX, or null when none does,
        // for example when the center falls in the side padding.
        int N = ruler.getChildCount();
        View centerView = null;
        for (int i = 0; i <= N; i++) {
            View view = lm.getChildAt(i);
            if (view != null) {
                int marginStart = centerX - view.getLeft();
                if (marginStart >= 0 && marginStart < view.getWidth()) {
                    centerView = view;
                    break;
                }
            }
        }
        return centerView;
    }
}
