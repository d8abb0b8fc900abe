/*
 * Re-enables the tips view on the manual player's play/pause control once a playback step
 * completes.
 */
package com.privira.app.activity.course;

import com.privira.app.util.PlaybackStepCallback;

final class ManualTipsEnableListener implements PlaybackStepCallback {
	ManualTipsEnableListener(CoursePlayManualActivity activity) {
		super();
		this.activity = activity;
	}
	final CoursePlayManualActivity activity;

	@Override
	public final void onComplete() {
		activity.coursePlayPauseView.setTipsViewEnable(true);
	}
}
