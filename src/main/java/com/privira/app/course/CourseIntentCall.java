/*
 * Picks which screen to open for a course and emits that Intent; CourseNavigator runs it lazily
 * through Observable.defer. The course type picks the branch. Plan courses open a day screen when
 * progress exists, or else the plan overview. single_plan opens a day screen by course id, and any
 * other type opens the single-course detail screen. For plans with progress, the last recorded
 * workout and the days since it decide which workout position is shown.
 */
package com.privira.app.course;

import android.content.Context;
import android.content.Intent;

import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.course.ui.StarPlanActivity;
import com.privira.app.course.ui.StarPlanDayActivity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.util.DateUtils;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

final class CourseIntentCall implements Func0 {
    final Context context;
    final CourseEntity entity;

    CourseIntentCall(Context context, CourseEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        int type = 1;
        Context context = this.context;
        CourseEntity course = this.entity;
        String courseType = this.entity.courseType();
        boolean hasProgress = this.entity.courseProgress() != null;
        // Maps the type string to a branch: single_plan keeps 1, plan gives 0, and anything else
        // gives -1.
        switch (courseType) {
            case "single_plan":
                break;
            case "plan":
                type = 0;
                break;
            default:
                type = -1;
                break;
        }

        Intent intent;
        switch (type) {
            case 0:
                if (hasProgress) {
                    List progressList = course.courseProgress().workoutProgress();
                    WorkoutProgressEntity lastProgress;
                    if (progressList != null && !progressList.isEmpty()) {
                        // After sorting by the entities' natural order, the last element is the
                        // progress treated as most recent.
                        Collections.sort(progressList);
                        lastProgress = (WorkoutProgressEntity) progressList.get(progressList.size() - 1);
                    } else {
                        lastProgress = null;
                    }

                    List<WorkoutEntity> sortedWorkouts = course.getSortedWorkouts();
                    if (lastProgress != null) {
                        WorkoutPosition position = CourseNavigator.findWorkoutPosition(course, lastProgress.workoutId());
                        int periodIndex = position.periodIndex;
                        int workoutIndex = position.workoutIndex;
                        // skippedWorkouts counts the workouts before the match across all periods,
                        // and it is used here as an index into sortedWorkouts.
                        int flatIndex = position.skippedWorkouts;
                        int daysPassed = DateUtils.daysBetween(lastProgress.getTimestamp(), DateUtils.now());
                        // Progress recorded today keeps the user on that same workout.
                        if (daysPassed == 0) {
                            intent = StarPlanDayActivity.createIntentWithIndices(context, course.id(), periodIndex, workoutIndex);
                            break;
                        }

                        // Move on one workout per day passed, stopping early at the first training workout
                        WorkoutEntity nextWorkout = null;
                        while (true) {
                            // Example: the last progress is at flat index 2 and three days have
                            // passed, with index 3 a relax workout and index 4 a training one.
                            // Index 3 is relax, so two days remain; index 4 is training, so the
                            // loop stops there. An index past the end wraps to 0.
                            int remaining = daysPassed - 1;
                            if (daysPassed <= 0) {
                                break;
                            }

                            ++flatIndex;
                            if (flatIndex >= sortedWorkouts.size()) {
                                flatIndex = 0;
                            }

                            nextWorkout = sortedWorkouts.get(flatIndex);
                            if (!"relax".equals(nextWorkout.scheduleType())) {
                                break;
                            }
                            daysPassed = remaining;
                        }

                        WorkoutPosition nextPosition = CourseNavigator.findWorkoutPosition(course, nextWorkout.id());
                        // Relax and training workouts use different intent factories with the same
                        // indices.
                        intent = "relax".equals(nextWorkout.scheduleType())
                                ? StarPlanDayActivity.createIntentFromIndices(context, course.id(), nextPosition.periodIndex, nextPosition.workoutIndex)
                                : StarPlanDayActivity.createIntentWithIndices(context, course.id(), nextPosition.periodIndex, nextPosition.workoutIndex);
                        break;
                    }

                    // With a course progress but no workout progress, the plan opens at period 0,
                    // workout 0, and the first sorted workout's type picks the factory.
                    intent = "relax".equals(sortedWorkouts.get(0).scheduleType())
                            ? StarPlanDayActivity.createIntentFromIndices(context, course.id(), 0, 0)
                            : StarPlanDayActivity.createIntentWithIndices(context, course.id(), 0, 0);
                    break;
                }

                intent = StarPlanActivity.createIntent(context, course.id());
                break;
            case 1:
                intent = StarPlanDayActivity.createIntent(context, course.id());
                break;
            default:
                intent = CourseDetailSingleActivity.newIntent(context, course.id());
                break;
        }

        // Wrapped in an Observable so that Observable.defer can use this call.
        return Observable.just(intent);
    }
}
