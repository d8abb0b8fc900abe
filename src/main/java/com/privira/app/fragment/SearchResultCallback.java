/*
 * Appends a page of search results to SearchFragment.items, also copying it into results when the
 * page is an article array.
 */
package com.privira.app.fragment;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class SearchResultCallback extends RefreshCallback<Object[]> {
    final SearchFragment fragment;

    SearchResultCallback(SearchFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object[] table) {
        int index = fragment.items.size();
        // instanceof tests the array's runtime type, so an Object[] that merely holds articles is
        // not copied into results.
        if (table instanceof SearchArticleEntity[])
            Collections.addAll(fragment.results, (SearchArticleEntity[]) table);
        Collections.addAll(fragment.items, table);
        ((RecyclerListAdapter) fragment.adapter).notifyItemRangeInserted(index, table.length);
    }
}
