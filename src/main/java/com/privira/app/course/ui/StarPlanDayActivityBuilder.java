/*
 * Builds the intent that opens StarPlanDayActivity_, with chained setters that add the course id,
 * the period and workout indices, and the relax and single-plan flags as extras.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class StarPlanDayActivityBuilder extends ActivityIntentBuilder<StarPlanDayActivityBuilder> {
    public StarPlanDayActivityBuilder(final Context context) {
        super(context, StarPlanDayActivity_.class);
    }

    public final StarPlanDayActivityBuilder withCourseId(final String courseId) {
        return super.extra("courseId", courseId);
    }

    public final StarPlanDayActivityBuilder withPeriodIndex(final int periodIndex) {
        return super.extra("periodIndex", periodIndex);
    }

    public final StarPlanDayActivityBuilder withWorkoutIndex(final int workoutIndex) {
        return super.extra("workoutIndex", workoutIndex);
    }

    public final StarPlanDayActivityBuilder withRelax() {
        // Only ever sets the flag to true; when this is not called, the extra is absent.
        return super.extra("isRelax", true);
    }

    public final StarPlanDayActivityBuilder withSinglePlan() {
        return super.extra("isSinglePlan", true);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The request code only applies when starting from an activity; from any other context the
        // activity starts normally and no result comes back.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
