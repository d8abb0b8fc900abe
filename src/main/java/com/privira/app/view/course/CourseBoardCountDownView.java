/*
 * Course board card that shows a single number: the day count that DateUtils.daysBetween computes
 * between the bound date and the course's start date. The count text uses the Futura typeface from
 * TypefaceCache.
 */
package com.privira.app.view.course;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.util.DateUtils;
import com.privira.app.util.TypefaceCache;

import java.util.Date;

public class CourseBoardCountDownView extends CourseBoardView {

    @Bind(R.id.textViewCount)
    TextView textViewCount;

    public CourseBoardCountDownView(final Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout(final LayoutInflater inflater) {
        inflater.inflate(R.layout.view_course_board_count_down, this);
    }

    /**
     * Uses the bound textViewCount, so it can only run after the Butter Knife binding.
     */
    @Override
    protected final void onSetup() {
        final Typeface futuraTypeface = TypefaceCache.getInstance().getFuturaTypeface(getContext());
        textViewCount.setTypeface(futuraTypeface);
    }

    @Override
    public final void bindWorkout(final CourseCalendar courseCalendar, final Date date) {
        final int diff = DateUtils.daysBetween(date, courseCalendar.startDate);
        // Written as plain digits, with no formatting beyond String.valueOf.
        textViewCount.setText(String.valueOf(diff));
    }
}
