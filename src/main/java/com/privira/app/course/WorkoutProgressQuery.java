/*
 * Deferred lookup of the current user's stored progress for the captured course and workout. The
 * user id is read when the call runs. The result is emitted as a single item even when no row
 * exists, in which case the item is null.
 */
package com.privira.app.course;

import com.privira.app.course.loader.ProgressCache;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.util.ProfileSession;

import rx.functions.Func0;
import rx.Observable;

final class WorkoutProgressQuery implements Func0 {

    final CourseManager owner;
    final CourseEntity course;
    final WorkoutEntity workout;

    WorkoutProgressQuery(CourseManager owner, CourseEntity course, WorkoutEntity workout) {
        this.owner = owner;
        this.course = course;
        this.workout = workout;
    }

    @Override
    public final Object call() {
        WorkoutProgressEntity result = ProgressCache.findWorkoutProgress(
                ProfileSession.INSTANCE.getProfile().getUserId(),
                course.id(), workout.id());
        return Observable.just(result);
    }
}
