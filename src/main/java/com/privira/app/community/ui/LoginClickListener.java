/*
 * Login button in the following feed's prompt; it passes the fragment's activity to
 * LoginHelper.ensureLoggedInActivity.
 */
package com.privira.app.community.ui;

import android.view.View;

import com.privira.app.util.LoginHelper;

final class LoginClickListener implements View.OnClickListener {

	final FollowingFeedFragment fragment;

	LoginClickListener(FollowingFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		LoginHelper.ensureLoggedInActivity(fragment.getActivity());
	}
}
