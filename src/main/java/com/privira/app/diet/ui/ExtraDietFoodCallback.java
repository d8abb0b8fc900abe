/*
 * Merges extra-meal foods from a reply into the fragment's diet detail, then asks the edit holder
 * to redraw the extra meal. The ListCallback handling runs first, and only the food kinds that the
 * reply provides are applied.
 */
package com.privira.app.diet.ui;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.ExtraDietFoodResponse;
import com.privira.app.foundation.ListCallback;

final class ExtraDietFoodCallback extends ListCallback<ExtraDietFoodResponse> {

    final DietDetailFragment fragment;

    ExtraDietFoodCallback(DietDetailFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(ExtraDietFoodResponse response) {
        super.onRequestSuccess(response);

        // Requires retcode 200, and fragment.dietDetail must already be loaded because its menu is
        // read directly.
        if (null != response && response.getRetcode() == 200
                && fragment.dietDetail.getDietMenu() != null) {
            ExtraDietFoodResponse.ExtraDietFood extraDietFood = response.getObject();
            DietDetailEntity.ExtraMeal extraMeal = fragment.dietDetail.getDietMenu().getExtraMeal();
            // Each food kind is copied only when present, so a missing one keeps its old value.
            if (null != extraMeal) {
                if (extraDietFood.getMilk() != null) {
                    extraMeal.setMilk(extraDietFood.getMilk());
                }

                if (extraDietFood.getFruit() != null) {
                    extraMeal.setFruit(extraDietFood.getFruit());
                }

                if (extraDietFood.getTonic() != null) {
                    extraMeal.setTonic(extraDietFood.getTonic());
                }
            }
            // Runs even when there is no extra meal, and needs editViewHolder to have been created
            // by its factory first.
            fragment.editViewHolder.refreshExtraMeal();
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        super.onRequestFailure(spiceException);
    }
}
