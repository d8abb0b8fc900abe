/*
 * Creates the edit row holder and records it on the fragment as editViewHolder, so
 * ExtraDietFoodCallback can refresh it later.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class EdietDietHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailAdapter adapter;

    EdietDietHolderFactory(DietDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each creation overwrites the field, so it always points at the most recently created
        // holder.
        adapter.fragment.editViewHolder =
                new DietEditViewHolder(adapter.fragment, parent);
        return adapter.fragment.editViewHolder;
    }
}
