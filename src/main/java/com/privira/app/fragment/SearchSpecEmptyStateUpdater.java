/*
 * Switches the search screen between its hot-keyword panel and its result list, depending on the
 * given text, and then empties the results.
 */
package com.privira.app.fragment;

import android.text.TextUtils;
import android.view.View;

final class SearchSpecEmptyStateUpdater implements Runnable {
    final SearchSpecFragment fragment;
    final String text;

    SearchSpecEmptyStateUpdater(SearchSpecFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        // Null or empty text shows the hot keywords and hides the results; any other text shows
        // the result list instead.
        if (TextUtils.isEmpty(this.text)) {
            this.fragment.resultList.setVisibility(View.GONE);
            this.fragment.hotKeyContainer.setVisibility(View.VISIBLE);
        } else {
            this.fragment.resultList.setVisibility(View.VISIBLE);
            this.fragment.hotKeyContainer.setVisibility(View.GONE);
        }
        // Items are cleared in both cases, so new results always start from an empty list, and the
        // adapter is told that everything changed.
        this.fragment.items.clear();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
