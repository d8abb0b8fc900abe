/*
 * Feeds the course detail list. Row 0 is the course header, and the remaining rows come from
 * either workoutSetItems or workoutItems, chosen by isWorkoutMode. Each item class is mapped to
 * its own view holder factory.
 */
package com.privira.app.activity;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class CourseAdapter extends RecyclerListAdapter {
    final CourseDetailSingleActivity activity;

    CourseAdapter(CourseDetailSingleActivity activity) {
        this.activity = activity;
        this.registerFactory(CourseEntity.class, new CourseEntityViewHolderFactory(this));
        this.registerFactory(WorkoutEntity.class, new WorkoutViewHolderFactory(this));
        this.registerFactory(WorkoutSetEntity.class, new WorkoutSetViewHolderFactory(this));
    }

    public final Object getItem(int position) {
        // Row 0 is always the course itself; later rows are shifted by one, so position 3 reads
        // index 2 of the chosen list.
        if (position == 0) {
            return this.activity.course;
        }
        int i = position - 1;
        if (isWorkoutMode()) {
            return this.activity.workoutSetItems.get(i);
        }
        return this.activity.workoutItems.get(i);
    }

    public final int getItemCount() {
        // No course yet means an empty list, which also keeps isWorkoutMode from reading a null
        // course.
        if (this.activity.course == null) {
            return 0;
        }
        if (isWorkoutMode()) {
            return 1 + this.activity.workoutSetItems.size();
        }
        return 1 + this.activity.workoutItems.size();
    }

    /**
     * True when workoutIndex points inside the course's workouts list (a size of 3 allows indexes
     * 0 to 2) and the course type is "single" or the activity has workout detail.
     */
    private boolean isWorkoutMode() {
        return (this.activity.course.workouts() != null)
                && (this.activity.course.workouts().size() >= this.activity.workoutIndex + 1)
                && ((this.activity.course.courseType().equals("single")) || (this.activity.hasWorkoutDetail()));
    }
}
