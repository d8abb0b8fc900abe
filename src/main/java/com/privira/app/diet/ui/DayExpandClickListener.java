/*
 * Opens a collapsed day in place. It marks the date as expanded, redraws the header so the expand
 * row hides, and then inserts that day's three meal rows right below the header.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.diet.entity.DayCheckInEntity;

import java.util.List;

import android.os.Parcelable;

import com.privira.app.foundation.RecyclerListAdapter;

final class DayExpandClickListener implements View.OnClickListener {

    final DayCheckInViewHolder holder;

    final DayCheckInEntity entity;

    DayExpandClickListener(final DayCheckInViewHolder holder, final DayCheckInEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        DietDetailTimelineFragment fragment = holder.owner;

        // position is the row in the adapter and index is the entity's place in dietItems. The
        // insert into the list uses one, and the adapter notices use the other.
        int position = fragment.recyclerView.getLayoutManager().getPosition(holder.itemView);
        int index = fragment.dietItems.indexOf(entity);

        // The date is marked before notifyItemChanged, so the rebind sees the day as expanded.
        fragment.expandedDates.put(entity.getDate(), true);
        ((RecyclerListAdapter) fragment.adapter).notifyItemChanged(position);

        List<Parcelable> dayItems = fragment.buildDayItems(entity);
        // buildDayItems always returns three rows, so a header at position 4 gets new rows 5 to 7.
        fragment.dietItems.addAll(index + 1, dayItems);
        ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(position + 1, dayItems.size());

        fragment.recyclerView.smoothScrollToPosition(position);
    }
}
