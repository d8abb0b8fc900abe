/*
 * Creates a plain ArticleViewHolder for each ProfileArticleAdapter row, using the activity of the
 * adapter's fragment. Unlike ArticleHolderFactory, it hands the holder no back-reference.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.ArticleViewHolder;

final class ProfileArticleHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final ProfileArticleAdapter adapter;

    ProfileArticleHolderFactory(ProfileArticleAdapter adapter) {
        this.adapter =  adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleViewHolder(adapter.fragment.getActivity(), parent);
    }

}
