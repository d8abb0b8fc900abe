/*
 * Builds the top-article section row for PersonStory items in the home list. It passes the
 * fragment's topArticles list itself, so the section shows whatever that list holds when it binds.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ArticleFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    ArticleFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleSectionHolder(this, parent, adapter.fragment.topArticles);
    }
}
