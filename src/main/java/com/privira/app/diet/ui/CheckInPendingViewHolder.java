/*
 * Row holder for a meal that has not been checked in yet. The constructor reuses the header
 * layout, hides its indicator and gives it a gray bubble. bind maps the meal type to a
 * one-character circle label and a colored circle drawable, and always sets the not-checked-in
 * label text.
 */
package com.privira.app.diet.ui;

import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.diet.timeline.HeaderLayoutViewHolder;
import com.privira.app.diet.timeline.ToCheckIn;
import com.privira.app.util.ScreenMetrics;

public final class CheckInPendingViewHolder extends HeaderLayoutViewHolder {
    final DietTimelineFragment owner;

    public CheckInPendingViewHolder(DietTimelineFragment owner, ViewGroup contentView) {
        super(contentView);
        this.owner = owner;
        HeaderLayoutViewHolder holder = CheckInPendingViewHolder.this;

        holder.imageViewIndicator.setVisibility(View.GONE);
        holder.layoutContent.setBackgroundResource(R.drawable.diet_timeline_bubble_gray);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.textViewLabel.getLayoutParams();
        // Adds a 12 dp right margin to the label, converted to pixels through the screen metrics
        // helper.
        layoutParams.rightMargin = ScreenMetrics.INSTANCE.dpToPx(12.0F);
    }

    @Override
    public final void bind(Object dataObject, int position) {
        String label;
        int circleBackground;
        String typeString = ((ToCheckIn) dataObject).content;
        // Only breakfast, lunch and dinner are mapped. Any other string gives an empty label and
        // background resource 0, and a null content would throw from the string switch.
        switch (typeString) {
            case "breakfast":
                label = "早餐";
                circleBackground = R.drawable.diet_timeline_circle_green;
                break;
            case "lunch":
                label = "午餐";
                circleBackground = R.drawable.diet_timeline_circle_orange;
                break;
            case "dinner":
                label = "晚餐";
                circleBackground = R.drawable.diet_timeline_circle_black;
                break;
            default:
                label = "";
                circleBackground = 0;
                break;
        }

        // The circle shows the first character of the meal name, for example 早 for 早餐. An empty
        // label yields empty text instead of calling substring.
        textViewCircle.setText(label.isEmpty() ? "" : label.substring(0, 1));
        textViewCircle.setBackgroundResource(circleBackground);
        textViewLabel.setText("未打卡");
    }
}
