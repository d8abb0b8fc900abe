/*
 * Builds the row views for article items in a user's article list. UserArticleAdapter registers it
 * for ArticleEntity rows.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/*package*/
final class ArticleViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final UserArticleAdapter adapter;

    ArticleViewHolderFactory(UserArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        // Passes itself, so the holder can reach the adapter, plus the activity of the adapter's
        // fragment. The fragment must be attached here.
        return new UserArticleViewHolder(this, adapter.fragment.getActivity(), parent);
    }

}
