package com.privira.app.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ExpandItemClickListener implements View.OnClickListener {
    final StarPlanDayFragment.MainViewHolder holder;

    ExpandItemClickListener(final StarPlanDayFragment.MainViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int top = this.holder.layoutContent.getTop();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.holder.layoutContent.getLayoutParams();
        // The content is pinned at its current top so it does not jump while the row resizes.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = top;
        // The current height becomes the minimum, so switching to WRAP_CONTENT can only grow
        // the row.
        this.holder.itemView.setMinimumHeight(this.holder.itemView.getHeight());
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) this.holder.itemView.getLayoutParams();
        itemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.holder.itemView.setLayoutParams(itemParams);
    }
}
