/*
 * Links the refresh controller to SearchSpecFragment. A finished refresh subscribes a new search
 * whose results go to SearchSpecResultDispatcher, and a cancel loads more articles.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

final class SearchSpecLoadMoreCallback extends RefreshController {
    final SearchSpecFragment fragment;

    SearchSpecLoadMoreCallback(SearchSpecFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // The byte 0 only selects the two-argument constructor, which ignores it.
        this.fragment.subscribe(this.fragment.search(), new SearchSpecResultDispatcher(this.fragment, (byte) 0));
    }

    @Override
    public void onCancelled() {
        SearchSpecFragment.loadMoreArticles(this.fragment);
    }
}
