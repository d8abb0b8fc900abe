/*
 * Expands a timeline day when its header is tapped. It marks the day as expanded, redraws that
 * adapter item, expands the day's content and scrolls there. The entity and the adapter position
 * are fixed when the holder creates the listener.
 */
package com.privira.app.diet.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.diet.entity.DayCheckInEntity;

final class CheckInClickListener implements View.OnClickListener {
    final DayCheckInEntity entity;
    final int position;
    final DayHeaderViewHolder owner;

    CheckInClickListener(DayHeaderViewHolder owner, DayCheckInEntity entity, int position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DayHeaderViewHolder holder = owner;
        DayCheckInEntity entity = this.entity;

        holder.timeline.markDayExpanded(entity);
        holder = owner;
        int position = this.position;

        RecyclerView recyclerView = holder.timeline.recyclerView;
        // Only the header at the stored position is rebound, so it can pick up the expanded mark
        // set just above.
        recyclerView.getAdapter().notifyItemChanged(position);

        holder = owner;
        entity = this.entity;

        holder.timeline.expandDay(entity);
        // Scrolling uses the same stored position, after expandDay has run.
        recyclerView.smoothScrollToPosition(position);
    }
}
