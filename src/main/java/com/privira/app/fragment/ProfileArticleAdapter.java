/*
 * Adapts ProfileArticleListFragment.articles to the RecyclerView by reading the fragment's list
 * directly, so any code that changes that list must notify this adapter. ArticleEntity rows come
 * from ProfileArticleHolderFactory.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class ProfileArticleAdapter extends RecyclerListAdapter {

    final ProfileArticleListFragment fragment;

    ProfileArticleAdapter(ProfileArticleListFragment fragment) {
        this.fragment = fragment;
        registerFactory(ArticleEntity.class, new ProfileArticleHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return fragment.articles.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.articles.size();
    }

}
