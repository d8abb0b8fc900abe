/*
 * Board card for one course day drawn with the delay layout, which binds textViewDescription,
 * while its setup hook and bindWorkout leave the card exactly as inflated.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;

import java.util.Date;

public final class CourseBoardDelayView extends CourseBoardView {

    /**
     * ButterKnife.bind in the base constructor fills this after inflateLayout has added the layout
     * that holds this id.
     */
    @Bind(R.id.textViewDescription)
    TextView textViewDescription;

    public CourseBoardDelayView(Context ctx) {
        super(ctx);
    }

    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_delay, this);
    }

    @Override
    protected final void onSetup() {

    }

    @Override
    public final void bindWorkout(CourseCalendar schedule, Date date) {

    }

}
