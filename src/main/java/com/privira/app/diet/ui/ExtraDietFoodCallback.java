package com.privira.app.diet.ui;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.ExtraDietFoodResponse;
import com.privira.app.foundation.ListCallback;

/**
 * Copies only the non-null extra-meal parts into the loaded detail, then redraws the edit row.
 */
final class ExtraDietFoodCallback extends ListCallback<ExtraDietFoodResponse> {

    final DietDetailFragment fragment2;

    ExtraDietFoodCallback(DietDetailFragment fragment) {
        super(fragment);
        this.fragment2 = fragment;
    }

    @Override
    public void onRequestSuccess(ExtraDietFoodResponse response) {
        super.onRequestSuccess(response);

        // Requires dietDetail to be loaded already; before that it is null.
        if (null != response && response.getRetcode() == 200
                && fragment2.dietDetail.getDietMenu() != null) {
            ExtraDietFoodResponse.ExtraDietFood obj = response.getObject();
            DietDetailEntity.ExtraMeal extraMeal = fragment2.dietDetail.getDietMenu().getExtraMeal();
            // With no extra meal nothing is copied, but the row is still refreshed.
            if (null != extraMeal) {
                if (obj.getMilk() != null) {
                    extraMeal.setMilk(obj.getMilk());
                }

                if (obj.getFruit() != null) {
                    extraMeal.setFruit(obj.getFruit());
                }

                if (obj.getTonic() != null) {
                    extraMeal.setTonic(obj.getTonic());
                }
            }
            // editViewHolder is set only once the edit row is created; until then it is null.
            fragment2.editViewHolder.refreshExtraMeal();
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        super.onRequestFailure(spiceException);
    }
}
