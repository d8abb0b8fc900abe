/*
 * Board card for a relax day: bindWorkout looks up that day's workout in the schedule, shows its
 * first related article title on the inner board layout, and installs a listener that opens that
 * article on tap.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.entity.course.WorkoutEntity;

import java.util.Date;

public class CourseBoardRelaxView extends CourseBoardView {

    @Bind(R.id.courseBoardLayout)
    CourseBoardLayout courseBoardLayout;

    public CourseBoardRelaxView(Context ctx) {
        super(ctx);
    }

    @Override
    protected final void inflateLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_relax, this);
    }

    @Override
    protected final void onSetup() {

    }

    @Override
    public final void bindWorkout(CourseCalendar schedule, Date date) {
        // The day status's workoutIndex picks from the course's workout list, so the schedule must
        // report an index inside that list for this date or get throws.
        WorkoutEntity workout = schedule.course.workouts().get(schedule.getDayStatus(date).workoutIndex);
        // The title is left unset if the workout has no related articles; the click listener itself
        // tolerates an empty list.
        if (!workout.relatedArticles().isEmpty()) {
            courseBoardLayout.setTitle(workout.relatedArticles().get(0).title());
        }
        // A fresh listener holding this workout replaces any earlier one, so binding to another
        // date changes which article a tap opens.
        setOnClickListener(new RelaxViewClickListener(this, workout));
    }

}
