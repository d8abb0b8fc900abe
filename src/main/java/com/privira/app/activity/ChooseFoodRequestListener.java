package com.privira.app.activity;

import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.entity.DietFoodResponse;

import java.util.Collections;

/**
 * Fills the food chooser list. It holds an optional "recent" block and then the full list, each
 * preceded by a title row.
 */
final class ChooseFoodRequestListener extends RecyclerListCallback {
    final ChooseFoodActivity activity6;

    ChooseFoodRequestListener(ChooseFoodActivity activity) {
        super(activity);
        this.activity6 = activity;
    }

    @Override
    public final void onRequestSuccess(Object paramObject) {
        DietFoodResponse localDietFoodResponse = (DietFoodResponse) paramObject;
        // The base callback runs first, even when the response is null.
        super.onRequestSuccess(localDietFoodResponse);
        if (localDietFoodResponse == null) {
            return;
        }
        // Only retcode 200 with a non-null list changes the items.
        if (localDietFoodResponse.getRetcode() == 200) {
            DietFood[] arrayOfDietFood = localDietFoodResponse.getList();
            if (arrayOfDietFood != null) {
                // Only items is cleared. recentFoods and allFoods accumulate across repeated
                // responses.
                this.activity6.parcelables.clear();
                this.activity6.recentFoods.addAll(ChooseFoodActivity.collectRecentFoods(arrayOfDietFood));
                // The recent title row is added only when there are recent foods. FoodAdapter's
                // section offset assumes this.
                if (this.activity6.recentFoods.size() > 0) {
                    Collections.sort(this.activity6.recentFoods, new RecentFoodComparator(this.activity6));
                    this.activity6.parcelables.add(new ChooseFoodActivity.FoodTitle("你常吃的食材"));
                    this.activity6.parcelables.addAll(this.activity6.recentFoods);
                }
                this.activity6.otherFoods.addAll(ChooseFoodActivity.collectOtherFoods(this.activity6, arrayOfDietFood));
                Collections.sort(this.activity6.otherFoods, this.activity6.foodSorter);
                this.activity6.parcelables.add(new ChooseFoodActivity.FoodTitle("全部食材"));
                this.activity6.parcelables.addAll(this.activity6.otherFoods);
                this.activity6.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException paramSpiceException) {
        super.onRequestFailure(paramSpiceException);
    }
}
