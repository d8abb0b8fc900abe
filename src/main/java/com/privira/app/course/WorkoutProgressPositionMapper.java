/*
 * Enriches a workout progress with data from the captured course. It builds a new
 * WorkoutProgressEntity that copies the progress counters and ids, adds the workout's one-based
 * position in the course, and fills in the course's cover image, name and type.
 */
package com.privira.app.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;

import rx.functions.Func1;

final class WorkoutProgressPositionMapper implements Func1 {

    final CourseManager owner;
    final CourseEntity course;

    WorkoutProgressPositionMapper(CourseManager owner, CourseEntity course) {
        this.owner = owner;
        this.course = course;
    }

    @Override
    public final Object call(Object item) {
        WorkoutProgressEntity progress = (WorkoutProgressEntity) item;
        // A new entity is built rather than changing the input. The timestamp is copied separately
        // below because it is not among the constructor arguments.
        WorkoutProgressEntity progressWithIndex = new WorkoutProgressEntity(progress.rank(),
                progress.score(), progress.total(), progress.realCount(),
                progress.evaluation(), findWorkoutPosition(progress.workoutId(), course),
                progress.realDuration(), course.coverImageUrl(), progress.courseId(),
                progress.workoutId(), course.name(), course.courseType());
        progressWithIndex.setTimestamp(progress.getTimestamp());
        return progressWithIndex;
    }

    // one-based position of the workout in the course, 0 if it is not found
    private static int findWorkoutPosition(String workoutId, CourseEntity course) {
        int result = 0;
        // Both branches count the same way: "plan" courses walk the list with an iterator, others
        // by index. For example, sorted workouts [w1, w2, w3] and workoutId w2 give 2. workoutId
        // must be non-null whenever the course has workouts.
        if (!"plan".equals(course.courseType())) {
            for (int i = 0; i < course.getSortedWorkouts().size(); ++i) {
                if (workoutId.equals(course.getSortedWorkouts().get(i).id())) {
                    result = i + 1;
                    break;
                }
            }
        } else {
            int i = 0;
            for (WorkoutEntity workout : course.getSortedWorkouts()) {
                ++i;
                if (workoutId.equals(workout.id())) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }
}
