/*
 * Renders one day header of the timeline. The circle shows the day of the month, and a collapsed
 * day also shows a clickable expand row.
 */
package com.privira.app.diet.ui;

import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.diet.entity.DayCheckInEntity;
import com.privira.app.diet.timeline.HeaderLayoutViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class DayHeaderViewHolder extends HeaderLayoutViewHolder {

    final DietTimelineFragment timeline;

    /**
     * The pattern "d" gives the day of the month without padding, for example 5 rather than 05.
     */
    DateFormat dayFormat = new SimpleDateFormat("d", Locale.US);

    @Override
    public final void bind(Object item, int position) {
        DayCheckInEntity checkInEntity = (DayCheckInEntity) item;

        textViewCircle.setText(dayFormat.format(checkInEntity.getDate()));

        // An expanded day hides the row and drops clickability, since its meal rows already follow
        // this header.
        if (!timeline.isDayExpanded(checkInEntity)) {
            layoutContent.setVisibility(View.VISIBLE);
            textViewLabel.setText(R.string.expand_diet_record);
            layoutContent.setOnClickListener(new CheckInClickListener(this, checkInEntity, position));
        } else {
            layoutContent.setVisibility(View.GONE);
            layoutContent.setClickable(false);
        }
    }

    public DayHeaderViewHolder(DietTimelineFragment timeline, ViewGroup parent) {
        super(parent);
        this.timeline = timeline;
        // The indicator and circle styling is set once here, because bind never changes it.
        imageViewIndicator.setImageResource(R.drawable.diet_timeline_circle_arrow);
        textViewCircle.setBackgroundResource(R.drawable.diet_timeline_circle_gray);
    }
}
