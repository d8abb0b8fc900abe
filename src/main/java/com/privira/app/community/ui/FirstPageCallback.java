/*
 * Handles the first page of the following feed. It replaces the fragment's list with the returned
 * array and jumps back to the top, then updates the feed status poller's session with false and
 * schedules its next refresh, in that order.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;
import com.privira.app.manager.FeedStatusPoller;

import java.util.Arrays;

final class FirstPageCallback extends RefreshCallback<FeedEntity[]> {

	final FollowingFeedFragment fragment;

	FirstPageCallback(FollowingFeedFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public final void onNext(FeedEntity[] data) {
		fragment.setItems(Arrays.asList(data));
		fragment.recyclerView.scrollToPosition(0);
		FeedStatusPoller poller = FeedStatusPoller.getInstance();
		FeedStatusPoller.updateSession(false);
		poller.scheduleRefresh();
	}
}
