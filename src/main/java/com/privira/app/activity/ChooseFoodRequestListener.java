/*
 * Turns the food-list response into the rows shown by the chooser. The base callback runs first;
 * then, on retcode 200, the parcelables list is rebuilt and the adapter is refreshed. The rebuilt
 * list holds an optional "你常吃的食材" title with recent foods sorted by their recent value, followed
 * by a "全部食材" title and the other foods in letter order.
 */
package com.privira.app.activity;

import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.entity.DietFoodResponse;

import java.util.Collections;

final class ChooseFoodRequestListener extends RecyclerListCallback {
    final ChooseFoodActivity activity;

    ChooseFoodRequestListener(ChooseFoodActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        DietFoodResponse response = (DietFoodResponse) result;
        // The superclass sees the response before the null check, so it also runs for null
        // responses.
        super.onRequestSuccess(response);
        if (response == null) {
            return;
        }
        if (response.getRetcode() == 200) {
            DietFood[] foods = response.getList();
            if (foods != null) {
                this.activity.parcelables.clear();
                this.activity.recentFoods.addAll(ChooseFoodActivity.collectRecentFoods(foods));
                // The recent title is added only when there is at least one recent food, which is
                // why FoodAdapter's section search starts at row 1 + recentFoods.size().
                if (this.activity.recentFoods.size() > 0) {
                    Collections.sort(this.activity.recentFoods, new RecentFoodComparator(this.activity));
                    this.activity.parcelables.add(new ChooseFoodActivity.FoodTitle("你常吃的食材"));
                    this.activity.parcelables.addAll(this.activity.recentFoods);
                }
                this.activity.otherFoods.addAll(ChooseFoodActivity.collectOtherFoods(this.activity, foods));
                Collections.sort(this.activity.otherFoods, this.activity.foodSorter);
                // The full-list title is always added, so even an empty food array yields one row.
                this.activity.parcelables.add(new ChooseFoodActivity.FoodTitle("全部食材"));
                this.activity.parcelables.addAll(this.activity.otherFoods);
                this.activity.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
    }
}
