/*
 * Shows one food row in the chooser with its text and a check icon for the selected row. Tapping a
 * row records its position as the selection, refreshes the list and hands the food back through
 * ChooseFoodActivity.returnSelectedFood.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.BaseViewHolder;

final class FoodViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ImageView checkIcon;
    private TextView foodText;
    final ChooseFoodActivity activity;

    @Override
    public final void bind(Object item, int position) {
        boolean checkVisible = true;
        DietFood food = (DietFood) item;
        // The position is kept in the tag so onClick can read it back.
        this.itemView.setTag(position);
        boolean selected;
        ImageView checkView;
        // Before any tap, selectedIndex is -1 and the row whose id matches the preselected food is
        // checked. After a tap, only the row at selectedIndex is checked; selectedIndex 5 checks
        // position 5.
        if (this.activity.selectedIndex == -1 && this.activity.food != null) {
            selected = food.getFoodId() == this.activity.food.getFoodId() ? checkVisible : false;
        } else {
            selected = this.activity.selectedIndex == position ? checkVisible : false;
        }
        this.foodText.setSelected(selected);
        checkView = this.checkIcon;
        if (!selected) {
            checkVisible = false;
        }
        // The icon is shown only for the selected row and is removed from layout otherwise.
        checkView.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
        this.foodText.setText(food.getShowFoodContent(this.activity.activity));
    }

    public FoodViewHolder(ChooseFoodActivity activity, ViewGroup parent) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_choose_food, parent, false));
    }

    private FoodViewHolder(ChooseFoodActivity activity, @NonNull View view) {
        super(view);
        this.activity = activity;
        this.foodText = (TextView)view.findViewById(R.id.chooseFoodTextView);
        this.checkIcon = (ImageView)view.findViewById(R.id.chooseImageView);
        this.itemView.setOnClickListener(this);
    }

    public final void onClick(View view) {
        // The tag holds the position from the last bind, so bind must have run before a click.
        this.activity.selectedIndex = ((Integer) view.getTag()).intValue();
        this.activity.getAdapter().notifyDataSetChanged();
        // The list is redrawn with the new check before the selection is returned.
        ChooseFoodActivity.returnSelectedFood(this.activity);
    }
}
