package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.fragment.DietFoodListFragment;
import com.privira.app.foundation.ActivityErrorCallback;

import java.util.ArrayList;

/**
 * Splits the food list into four categories and builds one list page per category.
 */
final class FoodStorehouseRequestCallback extends ActivityErrorCallback {
    final FoodStorehouseActivity activity;

    FoodStorehouseRequestCallback(FoodStorehouseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onRequestSuccess(Object data) {
        DietFoodResponse foodResponse = (DietFoodResponse) data;
        super.onRequestSuccess(foodResponse);
        // Anything other than retcode 200, or a null response, builds no pages.
        if (foodResponse != null && foodResponse.getRetcode() == 200) {
                ArrayList<DietFood> list1 = new ArrayList<DietFood>();
                ArrayList<DietFood> list2 = new ArrayList<DietFood>();
                ArrayList<DietFood> list3 = new ArrayList<DietFood>();
                ArrayList<DietFood> list4 = new ArrayList<DietFood>();
                // Items whose category matches none of the four names are dropped.
                for (int i = 0; i < foodResponse.getList().length; i++)
                {
                    DietFood item = foodResponse.getList()[i];
                    if ("carbohydrate".equals(item.getCategory())){
                        list1.add(item);
                    }
                    if ("protein".equals(item.getCategory())){
                        list2.add(item);
                    }
                    if ("fat".equals(item.getCategory())){
                        list3.add(item);
                    }
                    if ("cellulose".equals(item.getCategory())){
                        list4.add(item);
                    }
                }
                // The add order carbohydrate, protein, fat, cellulose must match CATEGORY_NAMES,
                // which supplies the page titles.
                activity.fragments.add(DietFoodListFragment.newInstance(list1));
                activity.fragments.add(DietFoodListFragment.newInstance(list2));
                activity.fragments.add(DietFoodListFragment.newInstance(list3));
                activity.fragments.add(DietFoodListFragment.newInstance(list4));
                // Appends to the existing fragments, so a second success adds four more pages.
                FoodStorehouseActivity.setupViewPager(activity);
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        super.onRequestFailure(spiceException);
    }
}
