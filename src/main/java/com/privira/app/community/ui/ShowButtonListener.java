/*
 * Animator callbacks for showing the new-feed button. The button becomes visible as the slide
 * starts, and the show flag clears when it ends. A cancelled show starts a hide, unless a hide is
 * already running.
 */
package com.privira.app.community.ui;

import android.animation.Animator;
import android.view.View;

final class ShowButtonListener implements Animator.AnimatorListener {

	final FollowingFeedFragment fragment;

	ShowButtonListener(FollowingFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// Made visible at the start rather than the end, so the slide itself can be seen.
		fragment.newFeedButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		fragment.isShowAnimating = false;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		fragment.isShowAnimating = false;
		if (!fragment.isHideAnimating) {
			fragment.hideNewFeedButton();
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}
}
