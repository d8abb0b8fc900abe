/*
 * Receives the diet detail reply, stores it on the fragment, copies the foods for the fragment's
 * current meal type into mealFoods and redraws the detail; refreshing stops when the call
 * finishes.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.entity.DietDetailResponse;
import com.privira.app.errors.ActionSubscriber;

import java.util.Collections;

final class DietDetailCallback extends ActionSubscriber<DietDetailResponse> {
    final DietDetailFragment fragment;

    DietDetailCallback(DietDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(DietDetailResponse response) {
        // A null reply or any retcode other than 200 is ignored, leaving the fragment's data
        // untouched.
        if (null != response && response.getRetcode() == 200) {
            fragment.dietDetail = response.getObject();
            // mealFoods is appended to, not cleared first; a meal type other than the three listed
            // adds no foods but still shows the detail.
            switch (fragment.mealType) {
                case "breakfast":
                    Collections.addAll(fragment.mealFoods, response.getObject().getDietMenu().getBreakfast());
                    break;
                case "lunch":
                    Collections.addAll(fragment.mealFoods, response.getObject().getDietMenu().getLunch());
                    break;
                case "dinner":
                    Collections.addAll(fragment.mealFoods, response.getObject().getDietMenu().getDinner());
                    break;
                default:
                    break;
            }
            fragment.showDietDetail();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Called when the call finishes, so the refresh indicator is stopped.
        fragment.pagingListener.stopRefreshing();
    }
}
