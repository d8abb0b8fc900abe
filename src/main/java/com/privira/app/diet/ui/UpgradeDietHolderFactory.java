/*
 * Creates the row holder for upgrade diet items in the diet detail list, handing it the fragment
 * held by the adapter.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class UpgradeDietHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailAdapter adapter;

    UpgradeDietHolderFactory(DietDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new UpgradeDietViewHolder(adapter.fragment, parent);
    }
}
