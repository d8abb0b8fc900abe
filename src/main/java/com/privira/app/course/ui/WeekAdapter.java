package com.privira.app.course.ui;

import com.privira.app.foundation.RecyclerListAdapter;

/**
 * List adapter whose rows come straight from the fragment's items list, so changes there need a
 * notify call.
 */
final class WeekAdapter extends RecyclerListAdapter {
    final StarPlanWeekFragment fragment;

    WeekAdapter(StarPlanWeekFragment fragment) {
        super();
        this.fragment = fragment;
        // Header rows are keyed by the ItemHeader class, while day rows are keyed by the WorkoutItem class.
        this.registerFactory(RecyclerListAdapter.ItemHeader.class, new WeekHeaderViewHolderFactory(this));
        this.registerFactory(WorkoutItem.class, new WeekDayViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
