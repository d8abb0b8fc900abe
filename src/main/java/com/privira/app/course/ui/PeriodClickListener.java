/*
 * The position is fixed when the listener is made. A tap builds the week intent from the
 * fragment's courseId and that position, then starts it for a result with the fragment's
 * REQUEST_CODE.
 */
package com.privira.app.course.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the week page of the tapped period.
 */
final class PeriodClickListener implements View.OnClickListener {
    final StarPlanPeriodFragment.PeriodViewHolder holder;
    final int position;

    PeriodClickListener(StarPlanPeriodFragment.PeriodViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = StarPlanWeekFragment.newIntent(this.holder.fragment.getContext(), this.holder.fragment.courseId, this.position);
        this.holder.fragment.startActivityForResult(intent, StarPlanPeriodFragment.REQUEST_CODE);
    }
}
