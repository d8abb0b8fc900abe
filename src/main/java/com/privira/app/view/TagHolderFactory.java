/*
 * Builds tag view holders for the filter adapter and gives each one the adapter's popup.
 * FilterAdapter registers this factory for filter tag items.
 */
package com.privira.app.view;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class TagHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    final FilterAdapter adapter;

    TagHolderFactory(FilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseFilterPop.TagViewHolder(adapter.pop, parent);
    }
}
