/*
 * Flexible-adapter subclass for feed rows. Before the library binds a row, it gives any
 * presenter-capable view holder the feed presenter chosen by the owning fragment, then lets the
 * normal binding go ahead.
 */
package com.privira.app.community.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.privira.app.community.feed.entity.FeedHeader;
import com.privira.app.community.feed.entity.FeedItem;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.PresenterView;

import java.util.List;

public final class FeedFlexibleAdapter extends eu.davidea.flexibleadapter.FlexibleAdapter {

	final BaseFeedListFragment fragment;

	public FeedFlexibleAdapter(BaseFeedListFragment fragment, @NonNull List items) {
		super(items);
		this.fragment = fragment;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		// Only holders that implement PresenterView get a presenter. All other holders go straight
		// to the default binding.
		if (holder instanceof PresenterView) {
			// The item is read from the fragment's own items list, so that list must stay
			// index-aligned with the adapter positions.
			eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = fragment.items.get(position);
			// Stays null when the item is neither a FeedItem nor a FeedHeader; getFeedPresenter
			// then receives null.
			FeedEntity feedEntity = null;
			if (item instanceof FeedItem) {
				feedEntity = ((FeedItem) item).getFeed();
			} else if (item instanceof FeedHeader) {
				feedEntity = ((FeedHeader) item).getFeed();
			}
			((PresenterView) holder).setPresenter(fragment.getFeedPresenter(feedEntity));
		}
		// Runs after setPresenter, so the presenter is already in place when the library's binding
		// runs.
		super.onBindViewHolder(holder, position, payloads);
	}

}
