package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Section title row in the food chooser, such as the "recent" and "all" headers.
 */
final class FoodTitleViewHolder extends BaseViewHolder {
    private TextView titleText;
    final ChooseFoodActivity activity;

    @Override
    public final void bind(Object paramObject, int paramInt) {
        ChooseFoodActivity.FoodTitle localFoodTitle = (ChooseFoodActivity.FoodTitle) paramObject;
        // The tag is set to match food rows, even though title rows have no click listener.
        this.itemView.setTag(paramInt);
        this.titleText.setText(localFoodTitle.title);
    }

    public FoodTitleViewHolder(ChooseFoodActivity activity, ViewGroup paramViewGroup) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_food_storehouse_title, paramViewGroup, false));
    }

    private FoodTitleViewHolder(ChooseFoodActivity activity, @NonNull View paramView) {
        super(paramView);
        this.activity = activity;
        this.titleText = (TextView)paramView.findViewById(R.id.foodStorehouseTitle);
    }
}
