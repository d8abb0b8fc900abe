/*
 * Empty-state button handler for the following feed; it starts the host screen's intent from the
 * fragment's activity.
 */
package com.privira.app.community.ui;

import android.view.View;

import com.privira.app.fragment.HostFragment;

final class HotUserClickListener implements View.OnClickListener {

	final FollowingFeedFragment fragment;

	HotUserClickListener(FollowingFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.startActivity(HostFragment.newIntent(fragment.getActivity()));
	}
}
