/*
 * Builds the row holder for already-paid diet items in the diet detail list, giving each new
 * holder the fragment that the owning adapter holds.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class AlreadyPayDietHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final DietDetailAdapter adapter;

    AlreadyPayDietHolderFactory(DietDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new AlreadyPayViewHolder(adapter.fragment, parent);
    }
}
