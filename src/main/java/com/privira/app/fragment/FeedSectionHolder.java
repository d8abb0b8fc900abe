/*
 * Nested list row that shows the home fragment's feeds as FeedEntity items. It creates a
 * FeedItemHolder for each inner row and gives it the fragment, reached through factory.adapter.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.NestedRecyclerHolder;

import java.util.List;

final class FeedSectionHolder extends NestedRecyclerHolder<FeedEntity> {

    final FeedFactory factory;

    FeedSectionHolder(FeedFactory feedFactory, ViewGroup parent, List<FeedEntity> objects) {
        super(parent, objects);
        factory = feedFactory;
    }

    @Override
    protected Class getItemClass() {
        return FeedEntity.class;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new FeedItemHolder(factory.adapter.fragment, parent);
    }
}
