/*
 * Creates FoodViewHolder instances for FoodAdapter's DietFood rows, passing along the adapter's
 * chooser activity.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class FoodViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final FoodAdapter adapter;

    FoodViewHolderFactory(FoodAdapter adapter) {
        this.adapter = adapter;
    }

    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new FoodViewHolder(this.adapter.activity, parent);
    }
}
