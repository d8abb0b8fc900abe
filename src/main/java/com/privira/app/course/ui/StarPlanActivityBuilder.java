package com.privira.app.course.ui;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder for StarPlanActivity_; courseId goes in as the "courseId" extra.
 */
public final class StarPlanActivityBuilder extends ActivityIntentBuilder<StarPlanActivityBuilder> {
    public StarPlanActivityBuilder(Context context) {
        super(context, StarPlanActivity_.class);
    }

    public final StarPlanActivityBuilder courseId(String courseId) {
        return super.extra("courseId", courseId);
    }
}
