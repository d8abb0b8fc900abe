/*
 * Receives one page of articles from a RefreshCallback request and writes it straight into the
 * item list and adapter, both owned by the fragment.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

/**
 * Page 0 replaces the list, later pages append, and both redraw the whole list.
 */
final class ArticleListPageCallback extends RefreshCallback<ArticleEntity[]> {

    final ArticleListFragment fragment;

    final int pageNo;

    ArticleListPageCallback(ArticleListFragment fragment, int pageNo) {
        super(fragment);
        this.fragment = fragment;
        this.pageNo = pageNo;
    }

    @Override
    public final void onNext(ArticleEntity[] items) {
        // With 10 items per page, page 0 leaves 10 entries and page 1 then makes 20. An empty page
        // 0 empties the list.
        if (pageNo == 0) {
            fragment.items.clear();
        }
        Collections.addAll(fragment.items, items);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

}
