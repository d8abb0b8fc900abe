package com.privira.app.activity.course;

import android.view.View;

/**
 * Puts the status display back at its starting point for the course type.
 */
final class ResetProgressRunnable implements Runnable {
	ResetProgressRunnable(CoursePlayAutoActivity activity) {
		super();
		this.activity = activity;
	}
	final CoursePlayAutoActivity activity;

	@Override
	public final void run() {
		activity.readyText.setVisibility(View.GONE);
		if (("repeat".equals(activity.courseType)) || ("repeatMax".equals(activity.courseType))) {
			// Repeat courses start at repeat 1 of the configured count.
			activity.setStatusText.setText(activity.repeatLabel(1, activity.course.getmRepeatCount()));
			activity.courseProgress.showRepeat(1, activity.course.getmRepeatCount());
		} else {
			activity.stepElapsed = 0;
			activity.setStatusText.setText(activity.formatElapsed(0));
			// Other courses show the full duration, counting down from there.
			activity.courseProgress.showTime(activity.course.getmDuration());
		}
	}
}
