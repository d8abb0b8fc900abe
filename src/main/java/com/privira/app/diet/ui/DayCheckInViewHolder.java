/*
 * Binds one day header of the timeline. The circle shows the day of the month. While the day is
 * collapsed, a row that can be tapped offers to expand that day's meal records.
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

final class DayCheckInViewHolder extends HeaderLayoutViewHolder {

    /**
     * The pattern "d" gives the day of the month with no padding, so the 7th shows as 7. Locale.US
     * keeps the digits in Latin form.
     */
    DateFormat dateFormat = new SimpleDateFormat("d", Locale.US);

    final DietDetailTimelineFragment owner;

    public DayCheckInViewHolder(DietDetailTimelineFragment fragment, ViewGroup parent) {
        super(parent);
        this.owner = fragment;
        imageViewIndicator.setImageResource(R.drawable.diet_timeline_circle_arrow);
        textViewCircle.setBackgroundResource(R.drawable.diet_timeline_circle_gray);
    }

    @Override
    public final void bind(Object item, int position) {
        DayCheckInEntity entity = (DayCheckInEntity) item;
        textViewCircle.setText(dateFormat.format(entity.getDate()));
        // The collapsed check reads the fragment's expandedDates. The holder is reused for other
        // days, so each bind sets up its own listener for the entity. An expanded day hides the
        // row and turns off its click.
        if (!owner.isExpanded(entity)) {
            layoutContent.setVisibility(View.VISIBLE);
            textViewLabel.setText(R.string.expand_diet_record);
            layoutContent.setOnClickListener(new DayExpandClickListener(this, entity));
        }
        else {
            layoutContent.setVisibility(View.GONE);
            layoutContent.setClickable(false);
        }
    }
}
