/*
 * Handles a further page of collection articles requested by ProfileArticlePager. It appends them
 * to the fragment's list and notifies the whole adapter, so existing rows stay and are rebound.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class ProfileArticleLoadCallback extends RefreshCallback<ArticleEntity[]> {

    final ProfileArticlePager pager;

    ProfileArticleLoadCallback(ProfileArticlePager pager) {
        super(pager.fragment);
        this.pager = pager;
    }

    @Override
    public final void onNext(ArticleEntity[] articles) {
        Collections.addAll(pager.fragment.articles, articles);
        ((RecyclerListAdapter) pager.fragment.adapter).notifyDataSetChanged();
    }

}
