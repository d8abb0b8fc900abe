/*
 * Builds ArticleListViewHolder rows for ArticleListAdapter, passing itself so each holder can
 * reach the adapter and its ArticleListFragment, whose activity hosts the new view.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ArticleHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final ArticleListAdapter adapter;

    ArticleHolderFactory(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleListViewHolder(this, adapter.fragment.getActivity(), parent);
    }

}
