/*
 * Board card drawn with the next layout; it gets its click handling only from bindWorkout, so a
 * card never bound does not respond to taps.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;

import java.util.Date;

public final class CourseBoardNextView extends CourseBoardView {

    public CourseBoardNextView(Context ctx) {
        super(ctx);
    }

    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_next, this);
    }

    @Override
    protected final void onSetup() {

    }

    @Override
    public final void bindWorkout(CourseCalendar schedule, Date date) {
        // Each bind installs a new listener in place of the last; schedule and date are not read
        // here.
        setOnClickListener(new NextViewClickListener(this));
    }

}
