/*
 * Receives broadcasts for the manual course player and copies their extras into the activity. The
 * total-complete action stores the two values and plays the completion prompt. The duration action
 * stores the same values and shows the formatted duration. The index-changed action stores the set
 * index and count and reloads the current media. Other actions are ignored.
 */
package com.privira.app.activity.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privira.app.stopwatch.TimeFormatter;

final class CoursePlayReceiver extends BroadcastReceiver{

	CoursePlayReceiver(CoursePlayManualActivity activity) {
		super();
		this.activity = activity;
	}

	CoursePlayReceiver(CoursePlayManualActivity activity, byte b) {
		this(activity);
	}

	final CoursePlayManualActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents delivered here must carry an action, since a switch on a null String throws
		// NullPointerException.
		switch (action) {
			case "com.privira.app.action.total.set.complete":
				// A missing extra reads as 0, because 0 is the default passed to getIntExtra.
				activity.totalDuration = intent.getIntExtra("com.privira.app.set.play.duration", 0);
				activity.promptVolume = intent.getIntExtra("com.privira.app.set.play.total.duration", 0);
				activity.playCompletePrompt();
				break;
			case "com.rjfitime.app.action.set.play.duation":
				activity.totalDuration = intent.getIntExtra("com.privira.app.set.play.duration", 0);
				activity.promptVolume = intent.getIntExtra("com.privira.app.set.play.total.duration", 0);
				// Only totalDuration is formatted for display; promptVolume is stored but not
				// shown.
				String format = TimeFormatter.formatDuration(activity.totalDuration);
				activity.workoutTime.setText(format);
				break;
			case "com.rjfitime.app.action.set.index.changed":
				activity.currentIndex = intent.getIntExtra("com.privira.app.set.index", 0);
				activity.elapsedSeconds = intent.getIntExtra("com.privira.app.has.played.set.count", 0);
				activity.loadCurrentMedia();
				break;
			// This action falls through to default and is ignored.
			case "com.privira.app.action.current_action_set_message":
			default:
				break;
		}
	}

}
