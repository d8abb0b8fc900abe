/*
 * Handles the result of a food-list request for the fragment. On success with retcode 200 it
 * replaces fragment.foods with the returned array and notifies the adapter. It also stores the
 * same array in the diet-menu slot for the current mealType, which is where DietTabChangeListener
 * reads foods from on a tab change.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.entity.DietFoodResponse;
import com.privira.app.foundation.ListCallback;

import java.util.Collections;

final class DietFoodCallback extends ListCallback <DietFoodResponse> {

    final DietDetailFragment fragment;

    DietFoodCallback(DietDetailFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(DietFoodResponse response) {
        super.onRequestSuccess(response);
        // A null response or any retcode other than 200 leaves foods, the adapter and the menu
        // untouched.
        if (response != null && response.getRetcode() == 200) {
            fragment.foods.clear();
            DietFood[] list = response.getList();
            // Expects getList() to be non-null, because fragment.foods has already been cleared at
            // this point.
            Collections.addAll(fragment.foods, list);
            fragment.adapter.notifyDataSetChanged();
            if (fragment.dietDetail != null) {
                DietDetailEntity.DietMenu dietMenu = fragment.dietDetail.getDietMenu();
                if (dietMenu != null) {
                    // Keep the cached menu in sync with the freshly loaded foods
                    switch (fragment.mealType) {
                        case "breakfast":
                            dietMenu.setBreakfast(list);
                            break;
                        case "lunch":
                            dietMenu.setLunch(list);
                            break;
                        case "dinner":
                            dietMenu.setDinner(list);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException failure) {
        // Failures go only to the ListCallback base; the current foods and menu stay as they were.
        super.onRequestFailure(failure);
    }
}
