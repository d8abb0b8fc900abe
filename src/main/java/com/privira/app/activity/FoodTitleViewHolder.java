/*
 * View holder for section title rows in the food chooser; it inflates the title layout and shows a
 * FoodTitle's text.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class FoodTitleViewHolder extends BaseViewHolder {
    private TextView titleText;
    final ChooseFoodActivity activity;

    @Override
    public final void bind(Object item, int position) {
        ChooseFoodActivity.FoodTitle foodTitle = (ChooseFoodActivity.FoodTitle) item;
        // Stores the adapter position in the row's tag, as FoodViewHolder does for food rows.
        this.itemView.setTag(position);
        this.titleText.setText(foodTitle.title);
    }

    public FoodTitleViewHolder(ChooseFoodActivity activity, ViewGroup parent) {
        // Inflated against parent without attaching, because RecyclerView adds the view itself.
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_food_storehouse_title, parent, false));
    }

    private FoodTitleViewHolder(ChooseFoodActivity activity, @NonNull View view) {
        super(view);
        this.activity = activity;
        this.titleText = (TextView)view.findViewById(R.id.foodStorehouseTitle);
    }
}
