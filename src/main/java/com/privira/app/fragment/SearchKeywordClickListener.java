/*
 * Passes the keyword of a tapped hot-keyword row to the fragment's keyword callback.
 */
package com.privira.app.fragment;

import android.view.View;

final class SearchKeywordClickListener implements View.OnClickListener {
    final SearchHotKeyFragment.KeywordViewHolder holder;
    final String keyword;

    SearchKeywordClickListener(SearchHotKeyFragment.KeywordViewHolder holder, String keyword) {
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time and is optional. If none is set, the tap does
        // nothing; if one was set after the row was bound, it still receives the keyword.
        if (this.holder.fragment.keywordCallback != null) {
            this.holder.fragment.keywordCallback.onKeywordSelected(this.keyword);
        }
    }
}
