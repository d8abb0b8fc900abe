/*
 * Variant of the meal feed row that hides the check-in date. After the base bind, it replaces the
 * meal-type badge text with the check-in's day of month.
 */
package com.privira.app.diet.timeline;

import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DayMealFeedViewHolder extends MealFeedViewHolder {
    DateFormat dayFormat = new SimpleDateFormat("d", Locale.US);

    public DayMealFeedViewHolder(ViewGroup parent) {
        super(parent);
        this.textViewCheckInDate.setVisibility(View.GONE);
    }

    @Override
    public final void bind(MealFeedEntity data, int position) {
        super.bind(data, position);
        // The badge keeps the circle background set by super.bind. For a check-in created on the
        // 7th, the text becomes 7.
        this.textViewMealType.setText(dayFormat.format(
                data.getCheckIn().getCreateTime()));
    }
}
