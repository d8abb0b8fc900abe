/*
 * Resets the auto player's status display for the current set. Repeat sets show repeat 1 of their
 * repeat count; other sets reset segmentProgress to 0 and show zero elapsed time with the full
 * duration as workout time.
 */
package com.privira.app.activity.course;

import android.view.View;

final class ResetProgressRunnable implements Runnable {
	ResetProgressRunnable(CoursePlayAutoActivity activity) {
		super();
		this.activity = activity;
	}
	final CoursePlayAutoActivity activity;

	@Override
	public final void run() {
		activity.readyText.setVisibility(View.GONE);
		// The set kind is read from the currentType strings here, not from isRepeatSet.
		if (("repeat".equals(activity.currentType)) || ("repeatMax".equals(activity.currentType))) {
			activity.setStatusText.setText(activity.repeatLabel(1, activity.currentMedia.getmRepeatCount()));
			activity.courseProgress.setWorkoutProgressText(1, activity.currentMedia.getmRepeatCount());
		} else {
			activity.segmentProgress = 0;
			activity.setStatusText.setText(activity.formatElapsed(0));
			activity.courseProgress.setWorkoutTime(activity.currentMedia.getmDuration());
		}
	}
}
