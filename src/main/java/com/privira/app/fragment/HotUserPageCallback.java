/*
 * Appends a page of hot users to both hotUsers and items of the fragment held by the wrapped
 * ListPagingCallback, then reports the new range to its adapter.
 */
package com.privira.app.fragment;

import com.privira.app.entity.HotUserEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class HotUserPageCallback extends RefreshCallback<HotUserEntity[]> {

    final ListPagingCallback fragment;

    HotUserPageCallback(ListPagingCallback fragment) {
        super(fragment.fragment);
        this.fragment = fragment;
    }

    @Override
    public void onNext(HotUserEntity[] table) {
        // Index is read before appending; 10 existing items plus 5 new ones notifies positions 10
        // to 14.
        int index = fragment.fragment.items.size();
        Collections.addAll(fragment.fragment.hotUsers, table);
        Collections.addAll(fragment.fragment.items, table);
        ((RecyclerListAdapter)fragment.fragment.adapter).notifyItemRangeInserted(index, table.length);
    }
}
