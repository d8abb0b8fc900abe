/*
 * Creates FoodTitleViewHolder instances for FoodAdapter's FoodTitle rows, passing along the
 * adapter's chooser activity.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class FoodTitleViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final FoodAdapter adapter;

    FoodTitleViewHolderFactory(FoodAdapter adapter) {
        this.adapter = adapter;
    }

    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new FoodTitleViewHolder(this.adapter.activity, parent);
    }
}
