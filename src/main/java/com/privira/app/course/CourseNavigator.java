/*
 * Resolves the Intent to open for a course and locates a workout inside a course's periods.
 * resolveIntent opens screens directly when the data is there, and otherwise loads the full course
 * first and resolves again. findWorkoutPosition supplies the period and workout indices that
 * CourseIntentCall passes to the day screens.
 */
package com.privira.app.course;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;

import rx.Observable;

public final class CourseNavigator {
    public static Observable<Intent> resolveIntent(Context context, CourseEntity course) {
        Observable observable;
        // Courses other than plan or single_plan, or plans whose first period is loaded, are
        // resolved right away.
        if (!"plan".equals(course.courseType()) && !"single_plan".equals(course.courseType())
                || course.periods() != null && !course.periods().isEmpty() && course.periods().get(0) != null) {
            observable = Observable.defer(new CourseIntentCall(context, course));
        } else {
            // Plan courses without loaded periods are fetched first and then resolved again
            String courseId = course.id();
            // Subscribed plans are loaded with their progress and other plans by detail only, and
            // each result goes back through resolveIntent.
            observable = (CourseManager.getInstance().isSubscribed(courseId)
                    ? CourseManager.getInstance().loadCourseWithProgress(courseId)
                    : CourseManager.getInstance().loadCourseDetail(courseId)).flatMap(new CourseIntentFunc(context));
        }
        return observable;
    }

    public static WorkoutPosition findWorkoutPosition(@NonNull CourseEntity course, @NonNull String workoutId) {
        WorkoutPosition position = new WorkoutPosition();

        for (int periodIndex = 0; periodIndex < course.periods().size(); ++periodIndex) {
            WorkoutPeriodEntity period = course.periods().get(periodIndex);
            position.periodIndex = periodIndex;

            for (int workoutIndex = 0; workoutIndex < period.getWorkouts().size(); ++workoutIndex) {
                if (period.getWorkouts().get(workoutIndex).id().equals(workoutId)) {
                    position.workoutIndex = workoutIndex;
                    return position;
                }

                // Counts every workout before the match across periods. Example: periods of 3 and
                // 4 workouts with the match at period 1, index 2 give 5. If nothing matches, the
                // last period index and the total count are kept, with workoutIndex 0.
                ++position.skippedWorkouts;
            }
        }

        return position;
    }
}
