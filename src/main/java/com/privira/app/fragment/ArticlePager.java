/*
 * Paging hooks for ArticleListFragment. onFinished reloads from page 0, and onCancelled requests
 * the next batch using the current item count as the page argument.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;

final class ArticlePager extends RefreshController {

    final ArticleListFragment fragment;

    ArticlePager(ArticleListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onCancelled() {
        fragment.loadPage(fragment.items.size());
    }

    @Override
    public final void onFinished() {
        fragment.loadPage(0);
    }

}
