/*
 * Supplies the SearchSpecFragment result list by reading items live from the fragment's items
 * list. The class of each item chooses the view holder factory: tab labels, users, articles,
 * collections, courses or videos.
 */
package com.privira.app.fragment;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class SearchSpecAdapter extends RecyclerListAdapter {
    final SearchSpecFragment fragment;

    SearchSpecAdapter(SearchSpecFragment fragment) {
        this.fragment = fragment;
        // Articles, collections, courses and videos all get SearchSpecFragment.ResultViewHolder.
        // Only labels and users have holders of their own.
        registerFactory(SearchSpecTabEntry.class, new SearchSpecLabelViewHolderFactory(this));
        registerFactory(SearchArticleEntity.class, new SearchSpecArticleViewHolderFactory(this));
        registerFactory(SearchUserEntity.class, new SearchSpecUserViewHolderFactory(this));
        registerFactory(SearchCollectionEntity.class, new SearchSpecCollectionViewHolderFactory(this));
        registerFactory(SearchCourseEntity.class, new SearchSpecCourseViewHolderFactory(this));
        registerFactory(SearchVideoEntity.class, new SearchSpecVideoViewHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // Items are not copied, so every change to fragment.items must be followed by a notify
        // call, as the subscribers and SearchSpecEmptyStateUpdater do.
        return this.fragment.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragment.items.size();
    }
}
