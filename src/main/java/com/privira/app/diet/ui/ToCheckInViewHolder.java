/*
 * Binds a row that asks the user to record a missing meal. It shows a colored circle with the
 * first character of the meal name, a label, and a new click listener on the indicator.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.diet.timeline.HeaderLayoutViewHolder;
import com.privira.app.diet.timeline.ToCheckIn;

public final class ToCheckInViewHolder extends HeaderLayoutViewHolder {

    final DietDetailTimelineFragment fragment;

    public ToCheckInViewHolder(DietDetailTimelineFragment fragment, ViewGroup parent) {
        super(parent);
        this.fragment = fragment;
        imageViewIndicator.setImageResource(R.drawable.diet_timeline_circle_plus);
    }

    @Override
    public final void bind(Object item, int position) {
        ToCheckIn entity = (ToCheckIn) item;
        String mealTypeName = "";
        int drawableResource = 0;
        // buildDayItems makes prompts only for breakfast, lunch and dinner, so one of these three
        // cases matches for those items. That fills the name and the color.
        switch (entity.content) {
            case "breakfast":
                mealTypeName = "早餐";
                drawableResource = R.drawable.diet_timeline_circle_green;
                break;

            case "lunch":
                mealTypeName = "午餐";
                drawableResource = R.drawable.diet_timeline_circle_orange;
                break;

            case "dinner":
                mealTypeName = "晚餐";
                drawableResource = R.drawable.diet_timeline_circle_black;
                break;
        }

        // The circle shows only the first character of the meal name. The background color is
        // chosen by the meal.
        textViewCircle.setText(mealTypeName.substring(0, 1));
        textViewCircle.setBackgroundResource(drawableResource);

        // The label is the meal name followed by a fixed suffix.
        textViewLabel.setText(mealTypeName + "打卡");
        // A new listener is created on each bind because the holder is reused for other days and
        // meals. Each listener keeps the ToCheckIn it was bound with.
        imageViewIndicator.setOnClickListener(new ToCheckInIndicatorClickListener(this, entity));
    }
}
