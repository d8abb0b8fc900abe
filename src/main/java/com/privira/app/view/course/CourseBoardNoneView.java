package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;

import java.util.Date;

/**
 * Board shown when there is no workout. onSetup and bindWorkout do nothing, so only the layout's
 * own text is shown.
 */
public class CourseBoardNoneView extends CourseBoardView {

    @Bind(R.id.textViewDescription)
    TextView textViewDescription;

    public CourseBoardNoneView(Context context) {
        super(context);
    }

    /**
     * Inflates into this view itself as the parent.
     */
    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_no_workout, this);
    }

    @Override
    protected final void onSetup() {
    }

    @Override
    public final void bindWorkout(CourseCalendar schedule, Date referenceDate) {

    }

}
