/*
 * Once the media player reports that a seek has finished, playback resumes through the activity's
 * startPlayback.
 */
package com.privira.app.activity.course;

import android.media.MediaPlayer;

final class StarPlanSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final StarPlanCoursePlayActivity activity;

    StarPlanSeekCompleteListener(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        activity.startPlayback();
    }
}
