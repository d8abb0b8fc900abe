/*
 * Recycler adapter whose rows are read straight from the fragment's articles list, so any callback
 * that changes that list must call notifyDataSetChanged; ArticleEntity items map to
 * ArticleHolderFactory.
 */
package com.privira.app.activity;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class ArticleListAdapter extends RecyclerListAdapter {

    final UserArticleListFragment fragment;

    ArticleListAdapter(UserArticleListFragment fragment) {
        this.fragment = fragment;
        registerFactory(ArticleEntity.class, new ArticleHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        return fragment.articles.get(position);
    }

    @Override
    public int getItemCount() {
        return fragment.articles.size();
    }
}
