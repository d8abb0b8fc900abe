/*
 * Builds comment rows for the feed detail list. The adapter registers this factory for
 * CommentEntity items, and each holder gets the owning fragment's presenter and comment input
 * view, reached through the adapter's fragment reference.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.community.comment.CommentViewHolder;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class CommentViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    CommentViewHolderFactory(FeedDetailAdapter feedDetailAdapter) {
        this.adapter = feedDetailAdapter;
    }

    final FeedDetailAdapter adapter;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new CommentViewHolder(parent, adapter.fragment.presenter, adapter.fragment.commentView);
    }
}
