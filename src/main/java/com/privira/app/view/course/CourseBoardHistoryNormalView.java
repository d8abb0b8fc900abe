/*
 * Course board card for a past training day, filled from the history held in a CompletedDayStatus.
 * bindWorkout reads the course, the progress record and the workout from that history. It then
 * shows a fixed label, the score, the workout duration in minutes, the workout's count and the
 * course name as title. The three numeric text views get the Futura typeface in onSetup.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CompletedDayStatus;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.DayStatus;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.TrainingHistoryEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.util.TypefaceCache;

import java.util.Date;

public class CourseBoardHistoryNormalView extends CourseBoardView {
    @Bind(R.id.textViewTitle)
    TextView textViewTitle;
    @Bind(R.id.textViewCompleteDuration)
    TextView textViewCompleteDuration;
    @Bind(R.id.textViewAction)
    TextView textViewAction;
    @Bind(R.id.textViewScore)
    TextView textViewScore;
    @Bind(R.id.layoutScore)
    View layoutScore;
    @Bind(R.id.courseBoardLayout)
    CourseBoardLayout courseBoardLayout;

    public CourseBoardHistoryNormalView(final Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout(final LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_normal_history, this);
    }

    @Override
    protected final void onSetup() {
        final Typeface futuraTypeface = TypefaceCache.getInstance().getFuturaTypeface(getContext());
        textViewCompleteDuration.setTypeface(futuraTypeface);
        textViewAction.setTypeface(futuraTypeface);
        textViewScore.setTypeface(futuraTypeface);
    }

    @Override
    public final void bindWorkout(final CourseCalendar courseCalendar, final Date date) {
        final DayStatus dayStatus = courseCalendar.getDayStatus(date);
        // For any other status nothing is written, so the card keeps whatever text and visibility
        // it had before this call.
        if (dayStatus instanceof CompletedDayStatus) {
            final TrainingHistoryEntity history = ((CompletedDayStatus) dayStatus).history;
            final CourseEntity course = history.getCourse();
            final WorkoutProgressEntity record = history.getRecord();
            final WorkoutEntity workout = history.getWorkout();

            courseBoardLayout.setLabel("训练日");
            // The score block is made visible whether or not a record exists.
            layoutScore.setVisibility(View.VISIBLE);
            // A missing progress record leaves the score blank instead of showing a number.
            if (record != null) {
                textViewScore.setText(String.valueOf(record.score()));
            } else {
                textViewScore.setText("");
            }
            textViewCompleteDuration.setText(TimeFormatter.INSTANCE.toMinutes(workout.duration()));
            textViewAction.setText(String.valueOf(workout.count()));
            // setTitle hides the title when the course name is null or empty.
            courseBoardLayout.setTitle(course.name());
        }
    }
}
