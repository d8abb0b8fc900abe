/*
 * Course board card for a locked course. It shows the course name as title and hands clicks to a
 * LockedViewClickListener built from this view, the course and the bound date.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.entity.course.CourseEntity;

import java.util.Date;

public class CourseBoardLockedView extends CourseBoardView {
    @Bind(R.id.courseBoardLayout)
    CourseBoardLayout courseBoardLayout;

    public CourseBoardLockedView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_locked, this);
    }

    @Override
    protected final void onSetup() {

    }

    @Override
    public final void bindWorkout(CourseCalendar courseCalendar, Date date) {
        final CourseEntity course = courseCalendar.course;
        courseBoardLayout.setTitle(course.name());
        // Each bind replaces the previous click listener, so the listener always carries the most
        // recent date.
        setOnClickListener(new LockedViewClickListener(this, course, date));
    }
}
