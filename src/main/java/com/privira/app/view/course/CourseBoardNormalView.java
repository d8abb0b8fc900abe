/*
 * Course board card for a scheduled workout day, driven by the DayStatus the calendar returns for
 * the bound date. bindWorkout picks the day's workout by its index in the course, then fills
 * duration, label, score and count depending on the status state. It loads the course preview
 * image only for today. Clicks on the card and on its action button go to one
 * NormalViewClickListener. onSetup gives the numeric text views the Futura typeface.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.DayStatus;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.TypefaceCache;

import java.util.Date;

public class CourseBoardNormalView extends CourseBoardView {

    @Bind(R.id.textViewDuration)
    TextView textViewDuration;
    @Bind(R.id.layoutNormal)
    View layoutNormal;
    @Bind(R.id.buttonAction)
    View buttonAction;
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

    public CourseBoardNormalView(final Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout(final LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_normal, this);
    }

    @Override
    protected final void onSetup() {
        final Typeface futuraTypeface = TypefaceCache.getInstance().getFuturaTypeface(getContext());
        textViewDuration.setTypeface(futuraTypeface);
        textViewCompleteDuration.setTypeface(futuraTypeface);
        textViewAction.setTypeface(futuraTypeface);
        textViewScore.setTypeface(futuraTypeface);
    }

    @Override
    public final void bindWorkout(final CourseCalendar courseCalendar, final Date date) {
        final DayStatus dayStatus = courseCalendar.getDayStatus(date);
        final CourseEntity course = courseCalendar.course;
        // workoutIndex must lie within the course's workout list, because List.get throws
        // otherwise.
        final WorkoutEntity workoutEntity = course.workouts().get(dayStatus.workoutIndex);
        // This formatted text is overwritten by the plain minutes at the end of this method,
        // which is the value left on screen.
        textViewDuration.setText(getContext().getString(R.string.course_item_duration, TimeFormatter.INSTANCE.toMinutes(workoutEntity.duration())));

        final Date today = DateUtils.today().getTime();
        // Date.equals compares exact milliseconds, so this matches only when the status date is
        // the same instant DateUtils.today() yields. On other days the background is not touched
        // here.
        if (dayStatus.date.equals(today)) {
            ImageLoader.loadImage(getContext(), courseBoardLayout.cardBackground, course.getPreviewImg(), 1);
        }

        // State 4 shows the normal block and hides the score. State 3 does the reverse and fills
        // score, duration and count. Any other state changes neither the label nor the visibility.
        if (dayStatus.state == 4) {
            courseBoardLayout.setLabel("训练日");
            layoutNormal.setVisibility(View.VISIBLE);
            layoutScore.setVisibility(View.GONE);
        } else if (dayStatus.state == 3) {
            courseBoardLayout.setLabel("已完成的训练");
            layoutNormal.setVisibility(View.GONE);
            layoutScore.setVisibility(View.VISIBLE);
            // Progress is looked up by workout id, and without a record the score is blank.
            final WorkoutProgressEntity progress = courseCalendar.getProgress(workoutEntity.id());
            if (progress != null) {
                textViewScore.setText(String.valueOf(progress.score()));
            } else {
                textViewScore.setText("");
            }
            textViewCompleteDuration.setText(TimeFormatter.INSTANCE.toMinutes(workoutEntity.duration()));
            textViewAction.setText(String.valueOf(workoutEntity.count()));
        }
        courseBoardLayout.setTitle(course.name());
        textViewDuration.setText(TimeFormatter.INSTANCE.toMinutes(workoutEntity.duration()));
        // One listener instance serves both the whole card and buttonAction, so both taps reach
        // the same handler with this course and date.
        final NormalViewClickListener normalViewClickListener = new NormalViewClickListener(this, course, date);
        setOnClickListener(normalViewClickListener);
        buttonAction.setOnClickListener(normalViewClickListener);

    }
}
