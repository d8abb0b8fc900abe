/*
 * Receives playback broadcasts and copies their extras into fields of the CoursePlayManualFragment
 * it was built with. It then updates that fragment's text and timer views or calls its
 * updateCurrentItem, finishAllBlocks or pausePlayback methods. Each action string picks one
 * branch, and any other action is ignored.
 */
package com.privira.app.fragment.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.TimerStyle;

import org.apache.commons.lang3.StringUtils;

final class PlaybackStateReceiver extends BroadcastReceiver {

    final CoursePlayManualFragment host;

    PlaybackStateReceiver(CoursePlayManualFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's action must not be null, since a switch on a null String throws a
        // NullPointerException.
        switch (intent.getAction()) {
            case "com.rjfitime.app.action.set.index.changed":
                // Missing extras fall back to 0 for both the set index and the played set count,
                // and the fields are set before updateCurrentItem runs.
                host.currentIndex = intent.getIntExtra("com.privira.app.set.index", 0);
                host.blockIndex = intent.getIntExtra("com.privira.app.has.played.set.count", 0);
                host.updateCurrentItem();
                break;
            case "com.rjfitime.app.action.set.play.duation":
                // The elapsed time of the set is stored in setPlayDuration, and missing extras fall back
                // to 0.
                host.setPlayDuration = intent.getIntExtra("com.privira.app.set.play.duration", 0);
                host.totalProgress = intent.getIntExtra("com.privira.app.set.play.total.duration", 0);
                // Both values are formatted with TimeFormatter; the total goes to
                // totalDurationText and the set time to statusText.
                String totalDuration = TimeFormatter.formatDuration(host.totalProgress);
                String currentDuration = TimeFormatter.formatDuration(host.setPlayDuration);
                host.totalDurationText.setText(totalDuration);
                host.statusText.setText(currentDuration);
                break;
            case "com.privira.app.action.total.set.complete":
                // The final durations are stored first, so they are already in place when
                // finishAllBlocks runs.
                host.setPlayDuration = intent.getIntExtra("com.privira.app.set.play.duration", 0);
                host.totalProgress = intent.getIntExtra("com.privira.app.set.play.total.duration", 0);
                host.finishAllBlocks();
                break;
            case "com.privira.app.action.current_action_set_message":
                // An empty or missing status string leaves the timer view unchanged. A pause flag,
                // which defaults to false when absent, calls pausePlayback.
                if (StringUtils.isNotEmpty(intent.getStringExtra("com.privira.app.set.status"))) {
                    host.timerView.setmModel(TimerStyle.parse(intent.getStringExtra("com.privira.app.set.status")));
                }
                if (intent.getBooleanExtra("com.privira.app.set.is.pause", false)) {
                    host.pausePlayback();
                }
                break;
        }
    }

}
