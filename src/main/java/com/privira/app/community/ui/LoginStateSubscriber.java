/*
 * Reacts to toggle events about login state. The prompt follows the event's enabled flag, and only
 * when the flag is true is the fragment's paging listener told it has finished.
 */
package com.privira.app.community.ui;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;

final class LoginStateSubscriber extends ToggleSubscriber {

	final FollowingFeedFragment fragment;

	LoginStateSubscriber(FollowingFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(ToggleEvent event) {
		fragment.setUnLoginLayoutVisible(event.enabled);
		if (event.enabled) {
			fragment.pagingListener.onFinished();
		}
	}

}
