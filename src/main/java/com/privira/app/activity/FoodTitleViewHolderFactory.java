package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * Creates title rows for FoodTitle items in the food chooser.
 */
final class FoodTitleViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final FoodAdapter adapter;

    FoodTitleViewHolderFactory(FoodAdapter paramFoodAdapter) {
        this.adapter = paramFoodAdapter;
    }

    public final BaseViewHolder createViewHolder(ViewGroup paramViewGroup) {
        return new FoodTitleViewHolder(this.adapter.activity, paramViewGroup);
    }
}
