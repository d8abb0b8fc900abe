/*
 * Adapter for the diet food list that reads DietFoodListFragment.foods on each call, so the count
 * and the items follow that list. DietFood items get their rows from DietFoodHolderFactory.
 */
package com.privira.app.fragment;

import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.RecyclerListAdapter;

final class DietFoodAdapter extends RecyclerListAdapter {

    final DietFoodListFragment fragment;

    DietFoodAdapter(DietFoodListFragment dietFoodListFragment) {
        fragment = dietFoodListFragment;
        registerFactory(DietFood.class, new DietFoodHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        return fragment.foods.get(position);
    }

    @Override
    public int getItemCount() {
        return fragment.foods.size();
    }
}
