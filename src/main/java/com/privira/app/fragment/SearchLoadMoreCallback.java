/*
 * Connects the refresh controller to SearchFragment. A finished refresh reruns the whole search,
 * and onCancelled requests the next 20 results of the current type, but only when no load is
 * already running.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

final class SearchLoadMoreCallback extends RefreshController {
    final SearchFragment fragment;

    SearchLoadMoreCallback(SearchFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        this.fragment.search();
    }

    @Override
    public void onCancelled() {
        if (!this.fragment.loading) {
            String keyword = this.fragment.getKeyword();
            // The offset is results.size() when searchType is 31 and items.size() - 1 otherwise.
            // For example, with 11 items the offset is 10.
            int lastId = this.fragment.searchType == 31 ? this.fragment.results.size() : this.fragment.items.size() - 1;
            this.fragment.subscribe(this.fragment.queryByType(this.fragment.searchType, keyword, 20, lastId), new SearchResultCallback(this.fragment));
        }
    }
}
