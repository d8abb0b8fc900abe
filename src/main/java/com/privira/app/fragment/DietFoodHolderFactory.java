/*
 * Creates DietFoodViewHolder rows for the diet food adapter. It passes the owning fragment, so
 * rows can inflate from its activity and format text with its resources.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DietFoodHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietFoodAdapter adapter;

    DietFoodHolderFactory(DietFoodAdapter dietFoodAdapter) {
        adapter = dietFoodAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DietFoodViewHolder(adapter.fragment, parent);
    }
}
