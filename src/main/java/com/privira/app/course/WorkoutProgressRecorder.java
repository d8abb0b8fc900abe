/*
 * Takes the stored progress for the captured workout, or null when there is none, and starts from
 * a new entity in that case. It stamps the course id, workout id and captured date, raises the
 * real count by one, and returns the owner's save of the result.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;

import java.util.Date;

import rx.functions.Func1;

final class WorkoutProgressRecorder implements Func1 {

    final CourseManager owner;
    final CourseEntity course;
    final WorkoutEntity workout;
    final Date date;

    WorkoutProgressRecorder(CourseManager owner, CourseEntity course, WorkoutEntity workout, Date date) {
        this.owner = owner;
        this.course = course;
        this.workout = workout;
        this.date = date;
    }

    @Override
    public final Object call(Object storedProgress) {
        WorkoutProgressEntity progress = storedProgress != null ? (WorkoutProgressEntity) storedProgress : new WorkoutProgressEntity();
        progress.setCourseId(course.id());
        progress.setWorkoutId(workout.id());
        progress.setTimestamp(date);
        // The count builds on the stored value; for example, a stored realCount of 3 is saved as
        // 4.
        progress.setRealCount(progress.realCount() + 1);
        return owner.saveWorkoutProgress(course, progress);
    }
}
