/*
 * Board card drawn with the empty layout; setup makes the whole card clickable, and a tap goes
 * through the login check to the customized course screen, while bindWorkout ignores schedule and
 * date.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;

import java.util.Date;

public final class CourseBoardEmptyView extends CourseBoardView {

    public CourseBoardEmptyView(Context ctx) {
        super(ctx);
    }

    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_empty, this);
    }

    @Override
    protected final void onSetup() {
        setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    public final void bindWorkout(CourseCalendar schedule, Date date) {

    }

}
