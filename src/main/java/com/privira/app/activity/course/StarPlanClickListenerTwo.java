package com.privira.app.activity.course;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click target: accepted clicks, after DebouncingOnClickListener drops quick repeats, go
 * straight to the star plan activity's onClick.
 */
final class StarPlanClickListenerTwo extends DebouncingOnClickListener {
    StarPlanClickListenerTwo(StarPlanCoursePlayActivity$$ViewBinder target, StarPlanCoursePlayActivity activity) {
        super();
        this.binder = target;
        this.activity = activity;
    }

    final StarPlanCoursePlayActivity activity;
    final StarPlanCoursePlayActivity$$ViewBinder binder;

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
