/*
 * Creates the holder for the feed row of the detail list. FeedDetailAdapter registers this factory
 * for FeedEntity items and passes itself in, so the holder can reach the owning fragment.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class FeedViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {
    FeedViewHolderFactory(FeedDetailAdapter adapter) {
        this.adapter = adapter;
    }

    final FeedDetailAdapter adapter;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new FeedDetailFragment.FeedViewHolder(adapter.fragment, parent);
    }
}
