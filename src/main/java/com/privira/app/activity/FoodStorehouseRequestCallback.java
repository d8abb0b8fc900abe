/*
 * Handles the food list response for FoodStorehouseActivity. The base ActivityErrorCallback sees
 * the response first. A response with retcode 200 has its foods sorted into four category lists.
 * One DietFoodListFragment per list is added to the activity, and the activity's view pager is
 * then set up. Any other response, or null, leaves the activity unchanged.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.fragment.DietFoodListFragment;
import com.privira.app.foundation.ActivityErrorCallback;

import java.util.ArrayList;

final class FoodStorehouseRequestCallback extends ActivityErrorCallback {
    final FoodStorehouseActivity activity;

    FoodStorehouseRequestCallback(FoodStorehouseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object data) {
        DietFoodResponse foodResponse = (DietFoodResponse) data;
        // The base callback handles the response before the success check, so its own processing
        // runs even when the retcode is not 200.
        super.onRequestSuccess(foodResponse);
        if (foodResponse != null && foodResponse.getRetcode() == 200) {
                ArrayList<DietFood> carbohydrateFoods = new ArrayList<DietFood>();
                ArrayList<DietFood> proteinFoods = new ArrayList<DietFood>();
                ArrayList<DietFood> fatFoods = new ArrayList<DietFood>();
                ArrayList<DietFood> celluloseFoods = new ArrayList<DietFood>();
                for (int i = 0; i < foodResponse.getList().length; i++)
                {
                    DietFood item = foodResponse.getList()[i];
                    // Categories are compared with "literal".equals, so an item with a null
                    // category matches nothing. An item outside these four categories is left out
                    // of every page.
                    if ("carbohydrate".equals(item.getCategory())){
                        carbohydrateFoods.add(item);
                    }
                    if ("protein".equals(item.getCategory())){
                        proteinFoods.add(item);
                    }
                    if ("fat".equals(item.getCategory())){
                        fatFoods.add(item);
                    }
                    if ("cellulose".equals(item.getCategory())){
                        celluloseFoods.add(item);
                    }
                }
                // Fragments are added in the order carbohydrate, protein, fat, cellulose. Page
                // titles come from CATEGORY_NAMES by index, so the two orders must match.
                activity.fragments.add(DietFoodListFragment.newInstance(carbohydrateFoods));
                activity.fragments.add(DietFoodListFragment.newInstance(proteinFoods));
                activity.fragments.add(DietFoodListFragment.newInstance(fatFoods));
                activity.fragments.add(DietFoodListFragment.newInstance(celluloseFoods));
                // The pager is set up only after all four fragments are in the list, because the
                // pager adapter reads its page count from that list.
                FoodStorehouseActivity.setupViewPager(activity);
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        // Failures go entirely to the base error handling; nothing else happens.
        super.onRequestFailure(spiceException);
    }
}
