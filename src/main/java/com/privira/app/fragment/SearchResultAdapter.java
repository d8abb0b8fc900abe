/*
 * Adapter over SearchFragment.items, which can hold several kinds of search entries. The
 * constructor registers one view-holder factory per entry class, so a row's holder depends on the
 * class of its item. Count and items are read live from the fragment's list.
 */
package com.privira.app.fragment;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class SearchResultAdapter extends RecyclerListAdapter {

    final SearchFragment fragment;

    SearchResultAdapter(SearchFragment fragment) {
        this.fragment = fragment;
        registerFactory(SearchTabEntry.class, new SearchLabelViewHolderFactory(this));
        registerFactory(SearchArticleEntity.class, new SearchResultViewHolderFactory(this));
        registerFactory(SearchUserEntity.class, new SearchUserViewHolderFactory(this));
        registerFactory(SearchCollectionEntity.class, new SearchCollectionViewHolderFactory(this));
        registerFactory(SearchCourseEntity.class, new SearchCourseViewHolderFactory(this));
        registerFactory(SearchVideoEntity.class, new SearchVideoViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        // No bounds check here; position must be below getItemCount.
        return fragment.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }
}
