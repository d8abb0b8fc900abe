/*
 * Handles video player events for the manual course player. A completion restarts the clip; an
 * error restarts it while playMode retries remain and otherwise moves to the next set; onPrepared
 * resumes the video.
 */
package com.privira.app.activity.course;

import android.media.MediaPlayer;

import com.privira.app.view.MediaPlayerCallback;

final class ManualMediaPlayerListener implements MediaPlayerCallback {
	ManualMediaPlayerListener(CoursePlayManualActivity activity) {
		super();
		this.activity = activity;
	}

	final CoursePlayManualActivity activity;

	@Override
	public final void onCompletion(MediaPlayer meidaPlayer) {
		// Each completion refills the retry budget of onError before the clip is replayed, so the
		// clip loops.
		activity.playMode = 5;
		activity.video_view.start();
	}

	@Override
	public final boolean onError(MediaPlayer currentPlayer, int what, int extra) {
		// Example: after a completion playMode is 5, so five errors in a row restart the clip, and
		// the sixth calls moveToNextSet.
		if (activity.playMode > 0) {
			activity.playMode--;
			activity.video_view.start();
		} else {
			activity.moveToNextSet();
		}
		return false;
	}

	@Override
	public final boolean onInfo(MediaPlayer player, int what, int extra) {
		return false;
	}

	@Override
	public final void onPrepared(MediaPlayer meidaPlayer) {
		activity.resumeVideo();
	}
}
