/*
 * Adapts ArticleListFragment.items to the RecyclerView without copying. Count and positions read
 * the fragment's list directly, and ArticleEntity items are built through ArticleHolderFactory.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class ArticleListAdapter extends RecyclerListAdapter {

    final ArticleListFragment fragment;

    ArticleListAdapter(ArticleListFragment fragment) {
        this.fragment = fragment;
        registerFactory(ArticleEntity.class, new ArticleHolderFactory(this));
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.items.get(position);
    }

}
