/*
 * Receives a following-feed page after the first. It appends the page's entities to the fragment's
 * list and leaves the scroll position alone.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Arrays;

final class NextPageCallback extends RefreshCallback<FeedEntity[]> {

	final FollowingFeedFragment fragment;

	NextPageCallback(FollowingFeedFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public final void onNext(FeedEntity[] data) {
		fragment.appendItems(Arrays.asList(data));
	}
}
