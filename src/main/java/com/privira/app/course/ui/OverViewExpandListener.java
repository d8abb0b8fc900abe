/*
 * On click, keeps a row's content where it is while letting the row grow to fit it. The content is
 * pinned by switching its gravity to top and using its current top offset as a top margin. The row
 * is then given its present height as a minimum before its height becomes wrap_content. Only
 * layout params and the minimum height change here.
 */
package com.privira.app.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class OverViewExpandListener implements View.OnClickListener
{
    final StarPlanCourseFragment.OverViewViewHolder holder;

    OverViewExpandListener(StarPlanCourseFragment.OverViewViewHolder holder)
    {
        this.holder = holder;

    }

    @Override
    public final void onClick(View view)
    {
        // getTop is read before the params change, so it holds the offset from the current layout;
        // for example, a top of 48 px becomes a 48 px top margin under TOP gravity, and the
        // content stays in place.
        int fixedHeight = this.holder.layoutContent.getTop();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.holder.layoutContent.getLayoutParams();
        params.gravity = Gravity.TOP;
        params.topMargin = fixedHeight;
        // The current height is set as the minimum so that switching to wrap_content cannot
        // shrink the row.
        this.holder.itemView.setMinimumHeight(this.holder.itemView.getHeight());
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.holder.itemView
                .getLayoutParams();
        // With the minimum set above, wrap_content can only keep or enlarge the row: content of
        // 120 px in a 200 px row still measures 200.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
