/*
 * Maps sticky boolean events onto the following fragment's new-feed button. The flag is stored in
 * the fragment's isLoggedIn field; then true slides the button in and false slides it out, each
 * guarded by the fragment's animation flags.
 */
package com.privira.app.community.ui;

import com.privira.app.event.StickyBooleanEvent;
import com.privira.app.event.StickyBooleanSubscriber;

final class NewFeedEventSubscriber extends StickyBooleanSubscriber {

	final FollowingFeedFragment fragment;

	NewFeedEventSubscriber(FollowingFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(StickyBooleanEvent event) {
		fragment.isLoggedIn = event.enabled;
		if (fragment.isLoggedIn) {
			fragment.showNewFeedButton();
		} else {
			fragment.hideNewFeedButton();
		}
	}
}
