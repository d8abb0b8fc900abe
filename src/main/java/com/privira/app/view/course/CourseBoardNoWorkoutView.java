/*
 * Board card that only shows the no-workout layout; setup and bindWorkout leave it unchanged, so
 * it holds no data and has no click handling of its own.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;

import java.util.Date;

public final class CourseBoardNoWorkoutView extends CourseBoardView {

    public CourseBoardNoWorkoutView(Context ctx) {
        super(ctx);
    }

    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_no_workout, this);
    }

    @Override
    protected final void onSetup() {

    }

    @Override
    public final void bindWorkout(CourseCalendar schedule, Date date) {

    }

}
