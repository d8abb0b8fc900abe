/*
 * Builds label view holders for the filter adapter and gives each one the adapter's popup.
 * FilterAdapter registers this factory for course category items.
 */
package com.privira.app.view;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class LabelHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final FilterAdapter adapter;

    LabelHolderFactory(FilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseFilterPop.LabelViewHolder(adapter.pop, parent);
    }
}
