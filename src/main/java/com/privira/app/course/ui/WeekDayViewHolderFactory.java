/*
 * Builds the day row holder for WorkoutItem rows in WeekAdapter, passing the adapter's fragment
 * and the parent to StarPlanWeekFragment.DayViewHolder.
 */
package com.privira.app.course.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class WeekDayViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final WeekAdapter adapter;

    WeekDayViewHolderFactory(WeekAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new StarPlanWeekFragment.DayViewHolder(this.adapter.fragment, parent);
    }
}
