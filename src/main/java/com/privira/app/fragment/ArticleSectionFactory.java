/*
 * Creates the hot-article section row for EatingGood items. It passes the fragment's hotArticles
 * list itself, which HomeSecondArticleCallback later clears and refills in place, so the section
 * keeps seeing the same list.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ArticleSectionFactory implements ViewHolderFactory<BaseViewHolder> {

    final HomePageAdapter adapter;

    ArticleSectionFactory(HomePageAdapter baseRecyclerListAdapter) {
        adapter = baseRecyclerListAdapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HotArticleSectionHolder(this, parent, adapter.fragment.hotArticles);
    }
}
