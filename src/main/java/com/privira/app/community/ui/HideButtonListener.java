/*
 * Animator callbacks for hiding the new-feed button. When the animation ends, it clears the
 * fragment's hide flag and removes the button. When it is cancelled, it clears the flag and starts
 * a show, unless a show is already running.
 */
package com.privira.app.community.ui;

import android.animation.Animator;
import android.view.View;

final class HideButtonListener implements Animator.AnimatorListener {

	final FollowingFeedFragment fragment;

	HideButtonListener(FollowingFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		fragment.isHideAnimating = false;
		// GONE makes showNewFeedButton's visibility check pass, so a later show can run.
		fragment.newFeedButton.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		fragment.isHideAnimating = false;
		if (!fragment.isShowAnimating) {
			fragment.showNewFeedButton();
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}
}
