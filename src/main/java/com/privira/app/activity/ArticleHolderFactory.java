/*
 * Creates article row holders for ArticleListAdapter, which registers it for ArticleEntity items;
 * each holder is built with the hosting activity of the adapter's fragment.
 */
package com.privira.app.activity;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.ArticleViewHolder;

final class ArticleHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final ArticleListAdapter adapter;

    ArticleHolderFactory(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleViewHolder(adapter.fragment.getActivity(), parent);
    }
}
