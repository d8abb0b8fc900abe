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

/**
 * Row for one food. It shows a check mark when the row is the selected food.
 */
final class FoodViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ImageView checkIcon;
    private TextView foodText;
    final ChooseFoodActivity activity;

    @Override
    public final void bind(Object paramObject, int paramInt) {
        boolean bool1 = true;
        DietFood localDietFood = (DietFood) paramObject;
        this.itemView.setTag(paramInt);
        boolean bool2;
        ImageView localImageView;
        // Until the user taps a row, selection follows the food passed in, matched by id. After a
        // tap it follows the position.
        if (this.activity.selectedIndex == -1 && this.activity.food != null) {
            bool2 = localDietFood.getFoodId() == this.activity.food.getFoodId() ? bool1 : false;
        } else {
            bool2 = this.activity.selectedIndex == paramInt ? bool1 : false;
        }
        this.foodText.setSelected(bool2);
        localImageView = this.checkIcon;
        if (!bool2) {
            bool1 = false;
        }
        localImageView.setVisibility(bool1 ? View.VISIBLE : View.GONE);
        this.foodText.setText(localDietFood.getShowFoodContent(this.activity.activity));
    }

    public FoodViewHolder(ChooseFoodActivity activity, ViewGroup paramViewGroup) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_choose_food, paramViewGroup, false));
    }

    private FoodViewHolder(ChooseFoodActivity activity, @NonNull View paramView) {
        super(paramView);
        this.activity = activity;
        this.foodText = (TextView)paramView.findViewById(R.id.chooseFoodTextView);
        this.checkIcon = (ImageView)paramView.findViewById(R.id.chooseImageView);
        this.itemView.setOnClickListener(this);
    }

    /**
     * Records the tapped position and redraws all rows so the old check mark clears, then reports
     * the choice.
     */
    public final void onClick(View paramView) {
        this.activity.selectedIndex = ((Integer) paramView.getTag()).intValue();
        this.activity.getAdapter().notifyDataSetChanged();
        ChooseFoodActivity.returnSelectedFood(this.activity);
    }
}
