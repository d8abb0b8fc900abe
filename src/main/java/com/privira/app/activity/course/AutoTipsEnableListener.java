/*
 * Re-enables the tips view on the auto player's play/pause control once a playback step completes.
 */
package com.privira.app.activity.course;

import com.privira.app.util.PlaybackStepCallback;

final class AutoTipsEnableListener implements PlaybackStepCallback {
	AutoTipsEnableListener(CoursePlayAutoActivity activity) {
		super();
		this.activity = activity;
	}
	final CoursePlayAutoActivity activity;

	@Override
	public final void onComplete() {
		activity.playPauseView.setTipsViewEnable(true);
	}
}
