package com.privira.app.course.ui;

import com.privira.app.entity.course.WorkoutPeriodEntity;

/**
 * Turns a period into its list item with the completion counts.
 */
final class PeriodToItemMapper implements rx.functions.Func1 {
    final StarPlanPeriodFragment fragment;

    PeriodToItemMapper(StarPlanPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object obj) {
        return StarPlanPeriodFragment.createPeriodItem(this.fragment, (WorkoutPeriodEntity) obj);
    }
}
