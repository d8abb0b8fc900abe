/*
 * Course board card for a completed day whose title comes from the first article related to that
 * day's workout. Label, colours and background come only from the inflated layout, so onSetup has
 * nothing to style.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CompletedDayStatus;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.DayStatus;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.course.TrainingHistoryEntity;
import com.privira.app.entity.course.WorkoutEntity;

import java.util.Date;

public class CourseBoardHistoryRelaxView extends CourseBoardView {

    @Bind(R.id.courseBoardLayout)
    CourseBoardLayout courseBoardLayout;

    public CourseBoardHistoryRelaxView(final Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout(final LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_relax_history, this);
    }

    @Override
    protected final void onSetup() {
    }

    @Override
    public final void bindWorkout(final CourseCalendar courseCalendar, final Date date) {
        final DayStatus dayStatus = courseCalendar.getDayStatus(date);
        if (dayStatus instanceof CompletedDayStatus) {
            final TrainingHistoryEntity history = ((CompletedDayStatus) dayStatus).history;
            final WorkoutEntity workout = history.getWorkout();
            // With no related articles, or with a status other than CompletedDayStatus, the title
            // keeps whatever it showed before.
            if (!workout.relatedArticles().isEmpty()) {
                // Only index 0 is used, so later articles never appear on the card.
                courseBoardLayout.setTitle(workout.relatedArticles().get(0).title());
            }
        }
    }
}
