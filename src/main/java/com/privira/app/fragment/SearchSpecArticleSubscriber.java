/*
 * Appends a page of loaded articles to the fragment's article list and to the displayed items. The
 * adapter is told only about the inserted range.
 */
package com.privira.app.fragment;

import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class SearchSpecArticleSubscriber extends RefreshCallback<SearchArticleEntity[]> {
    final SearchSpecFragment fragment;

    SearchSpecArticleSubscriber(SearchSpecFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onNext(SearchArticleEntity[] articles) {
        // start is taken before adding. With 12 items and 5 new articles, the adapter is told that
        // positions 12 to 16 were inserted.
        int start = this.fragment.items.size();
        Collections.addAll(this.fragment.articles, articles);
        Collections.addAll(this.fragment.items, articles);
        this.fragment.adapter.notifyItemRangeInserted(start, articles.length);
    }
}
