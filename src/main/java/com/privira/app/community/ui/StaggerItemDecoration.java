/*
 * Gives each grid cell the same one-dp inset on all four sides.
 */
package com.privira.app.community.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.R;

/**
 * Leaves a thin gap around every cell of the staggered grid.
 */
final class StaggerItemDecoration extends RecyclerView.ItemDecoration {

    StaggerItemDecoration(StaggerFeedFragment fragment) {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The size is read from the dimension resource, so it is in pixels for the device. Because
        // both neighbours are inset, two cells side by side end up two of these apart.
        int spacing = parent.getResources().getDimensionPixelSize(R.dimen.one_dp);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
