/*
 * Opens the week screen for the clicked period. At click time it looks up the period's index in
 * the holder's fragment period list, builds the week intent from the fragment's course id and that
 * index, and starts it for a result under the share request code.
 */
package com.privira.app.course.ui;

import android.content.Intent;
import android.view.View;

import com.privira.app.entity.course.WorkoutPeriodEntity;

final class WorkoutPeriodClickListener implements View.OnClickListener
{
    final StarPlanCourseFragment.WorkoutPeriodViewHolder holder;
    final WorkoutPeriodEntity period;

    WorkoutPeriodClickListener(StarPlanCourseFragment.WorkoutPeriodViewHolder holder, WorkoutPeriodEntity period)
    {
        this.holder = holder;
        this.period = period;
    }

    @Override
    public final void onClick(View view)
    {
        // indexOf compares with equals and returns -1 if the period is absent; that value is
        // passed on unchanged as the period index.
        int periodIndex = holder.fragment.periods.indexOf(this.period);
        Intent intent = StarPlanWeekFragment.newIntent(holder.fragment.getContext(), holder
                .fragment.course.id(), periodIndex);
        holder.fragment.startActivityForResult(intent, StarPlanCourseFragment.REQUEST_CODE_SHARE);
    }
}
