/*
 * A tap on the new-feed button reloads the following feed from the first page.
 */
package com.privira.app.community.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final FollowingFeedFragment fragment;

	RefreshClickListener(FollowingFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.reloadFeeds();
	}
}
