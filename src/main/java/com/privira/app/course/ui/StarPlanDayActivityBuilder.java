package com.privira.app.course.ui;

import android.content.Context;

/**
 * Builds the launch intent for StarPlanDayActivity_. Each with-call stores one extra under the key
 * the activity reads.
 */
public final class StarPlanDayActivityBuilder extends org.androidannotations.api.a.a_2<StarPlanDayActivityBuilder> {
    public StarPlanDayActivityBuilder(final Context context) {
        super(context, StarPlanDayActivity_.class);
    }

    public final StarPlanDayActivityBuilder withCourseId(final String courseId) {
        return super.a("courseId", courseId);
    }

    public final StarPlanDayActivityBuilder withPeriodIndex(final int periodIndex) {
        return super.a("periodIndex", periodIndex);
    }

    public final StarPlanDayActivityBuilder withWorkoutIndex(final int workoutIndex) {
        return super.a("workoutIndex", workoutIndex);
    }

    /**
     * Only true is ever written. Leaving this call out means the extra is absent, not false.
     */
    public final StarPlanDayActivityBuilder withRelax() {
        return super.a("isRelax", true);
    }

    /**
     * Same rule as withRelax: calling it sets the flag, and skipping it leaves the extra unset.
     */
    public final StarPlanDayActivityBuilder withSinglePlan() {
        return super.a("isSinglePlan", true);
    }
}
