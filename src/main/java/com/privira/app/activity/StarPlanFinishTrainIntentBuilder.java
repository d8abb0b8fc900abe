/*
 * Builds the intent for StarPlanFinishTrainActivity_. It carries a day index, a course entity and
 * a workout-progress entity as extras, each under a key matching its setter name. Each setter
 * returns the builder, so calls can be chained.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class StarPlanFinishTrainIntentBuilder extends ActivityIntentBuilder<StarPlanFinishTrainIntentBuilder> {

    public StarPlanFinishTrainIntentBuilder(Context context) {
        super(context, StarPlanFinishTrainActivity_.class);
    }

    public final StarPlanFinishTrainIntentBuilder withIndexDay(int indexDay) {
        return super.extra("indexDay", indexDay);
    }

    public final StarPlanFinishTrainIntentBuilder withCourseEntity(CourseEntity courseEntity) {
        return super.extra("courseEntity", courseEntity);
    }

    public final StarPlanFinishTrainIntentBuilder withWorkoutProgressEntity(WorkoutProgressEntity workoutProgressEntity) {
        return super.extra("workoutProgressEntity", workoutProgressEntity);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
