/*
 * Creates the header row holder for the diet detail list, giving it the fragment held by the
 * adapter that registered this factory.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DietHeaderHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailAdapter adapter;

    DietHeaderHolderFactory(DietDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new DietHeaderViewHolder(adapter.fragment, parent);
    }
}
