/*
 * Row for one DietFood in the diet food list, showing its name and its weight formatted through
 * the fragment's food_quantity string.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.BaseViewHolder;

final class DietFoodViewHolder extends BaseViewHolder implements View.OnClickListener {

    final DietFoodListFragment fragment;
    private TextView nameView;
    private TextView energyView;

    public DietFoodViewHolder(DietFoodListFragment dietFoodListFragment, ViewGroup parent) {
        this(
                dietFoodListFragment,
                LayoutInflater.from(dietFoodListFragment.getActivity()).
                        inflate(R.layout.item_food_storehouse, parent, false));
    }

    private DietFoodViewHolder(DietFoodListFragment dietFoodListFragment, @NonNull View view) {
        super(view);
        fragment = dietFoodListFragment;
        // Both views come from item_food_storehouse, which the public constructor inflates.
        // Chaining through this private constructor lets that inflated view reach super before the
        // fields are set.
        nameView = (TextView) view.findViewById(R.id.foodNameTextView);
        energyView = (TextView) view.findViewById(R.id.foodEnergyTextView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void bind(Object model, int position) {
        DietFood food = (DietFood) model;
        itemView.setTag(position);
        nameView.setText(food.getName());
        // A weight of 0 clears the energy text instead of formatting it. For example, weight 0
        // shows nothing, while weight 150 shows food_quantity filled with 150.
        if (food.getWeight() == 0) {
            energyView.setText("");
        } else {
            energyView.setText(fragment.getString(R.string.food_quantity, food.getWeight()));
        }
    }
}
