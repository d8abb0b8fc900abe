/*
 * Base of the course board cards: its constructor drives each subclass through its hooks in a
 * fixed order, and callers then pass a schedule and date through bindWorkout.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.privira.app.course.CourseCalendar;

import java.util.Date;

public abstract class CourseBoardView extends FrameLayout {

    public CourseBoardView(Context ctx) {
        super(ctx);
        // Order matters: the layout must be inflated before ButterKnife.bind looks up views, and
        // onSetup runs last so subclasses can use bound fields.
        inflateLayout(LayoutInflater.from(getContext()));
        ButterKnife.bind(this);
        onSetup();
    }

    protected abstract void onSetup();

    protected abstract void inflateLayout(LayoutInflater inflater);

    public abstract void bindWorkout(CourseCalendar schedule, Date date);

}
