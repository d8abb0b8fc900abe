/*
 * Adapter for the user article list. It reads count and items directly from the fragment's
 * articles list and builds ArticleEntity rows through ArticleViewHolderFactory.
 */
package com.privira.app.fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RecyclerListAdapter;

/*package*/
final class UserArticleAdapter extends RecyclerListAdapter {

    final UserArticleListFragment fragment;

    UserArticleAdapter(UserArticleListFragment fragment) {
        this.fragment = fragment;
        registerFactory(ArticleEntity.class, new ArticleViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        // The list is created in the fragment's onCreate, which must run before the adapter is
        // asked for items.
        return fragment.articles.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragment.articles.size();
    }

}
