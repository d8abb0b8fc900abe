/*
 * Supplies the filter strip's rows, one per catalog entry, and every row is built by
 * FilterViewHolderFactory.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RecyclerListAdapter;

final class FilterListAdapter extends RecyclerListAdapter {

    final PhotoFiltersFragment fragment;

    FilterListAdapter(PhotoFiltersFragment fragment) {
        this.fragment = fragment;

        registerFactory(ItemHeader.class, new FilterViewHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // A fresh placeholder is returned for every position. The holder reads its filter type by
        // position, so this item only selects the factory.
        return new ItemHeader();
    }

    @Override
    public int getItemCount() {
        return fragment.filterCatalog.types.size();
    }
}
