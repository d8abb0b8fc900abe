/*
 * Stopwatch listener for the rest between items. Whole-second ticks add one second each to
 * completedTime, and the one-second tick plays the rest-end prompt. Finishing selects the media
 * switcher, hides the pause overlay and thumbnail and advances to the next item.
 */
package com.privira.app.fragment.course;

import android.view.View;
import com.privira.app.stopwatch.StopwatchListenerAdapter;
import com.privira.app.util.AssetLocation;

/**
 * Callback for the rest period that counts elapsed rest time and plays the rest end prompt.
 */
final class RestCallback extends StopwatchListenerAdapter {
    final CoursePlayFragment fragment;

    RestCallback(CoursePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTick(int time) {
        // The rest-end prompt plays only on a tick of exactly 1000 ms.
        if (time == 1000) {
            fragment.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_end.mp3"));
        }
        // Only whole-second values count, so a tick at 1250 adds nothing, while ticks at each
        // second of a 10 s rest add 10000 ms.
        if (time % 1000 == 0) {
            fragment.completedTime += 1000;
        }
    }

    @Override
    public final void onFinish() {
        fragment.mediaSwitcher.setSelected(true);
        fragment.pauseLayout.setVisibility(View.GONE);
        fragment.thumbnailView.setVisibility(View.INVISIBLE);
        fragment.advanceItem();
    }
}
