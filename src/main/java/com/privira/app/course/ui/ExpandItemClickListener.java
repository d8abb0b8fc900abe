package com.privira.app.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

final class ExpandItemClickListener implements View.OnClickListener {
    final StarPlanDayFragment$MainViewHolder holder;

    ExpandItemClickListener(final StarPlanDayFragment$MainViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int top = this.holder.layoutContent.getTop();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.holder.layoutContent.getLayoutParams();
        // The value 48 is Gravity.TOP. The content is pinned at its current top so it does not
        // jump while the row resizes.
        layoutParams.gravity = 48;
        layoutParams.topMargin = top;
        // The current height becomes the minimum, so switching to WRAP_CONTENT (-2) can only grow
        // the row.
        this.holder.itemView.setMinimumHeight(this.holder.itemView.getHeight());
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) this.holder.itemView.getLayoutParams();
        layoutParams2.height = -2;
        this.holder.itemView.setLayoutParams(layoutParams2);
    }
}
