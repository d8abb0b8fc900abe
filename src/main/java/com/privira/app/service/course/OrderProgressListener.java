/*
 * Tick listener of OrderService's count-up workout stopwatch. On whole-second ticks at or past the
 * total already played, it works out the time spent in the current set, broadcasts it with the
 * overall time, and has the service's player speak a duration cue and the current set's tip voice
 * for that moment when the time formatter yields one.
 */
package com.privira.app.service.course;

import android.content.Intent;

import com.privira.app.util.AssetLocation;
import com.privira.app.stopwatch.StopwatchListenerAdapter;
import com.privira.app.stopwatch.TimeFormatter;

final class OrderProgressListener extends StopwatchListenerAdapter {

    final OrderService service;

    OrderProgressListener(OrderService orderService) {
        this.service = orderService;
    }

    @Override
    public void onTick(int aMillisUntilFinished) {
        // True means skip this tick: one not on a whole second, or earlier than totalPlayed. E.g.
        // with totalPlayed 65000, a tick at 70500 is skipped and one at 70000 gives setDuration
        // 5000.
        boolean playable = aMillisUntilFinished % 1000 != 0
                || aMillisUntilFinished < service.totalPlayed;
        if (playable) {
            return;
        }

        service.setDuration = aMillisUntilFinished - service.totalPlayed;
        Intent intent = new Intent("com.rjfitime.app.action.set.play.duation");
        intent.putExtra("com.privira.app.set.play.duration", service.setDuration);
        intent.putExtra("com.privira.app.set.play.total.duration", aMillisUntilFinished);
        service.sendBroadcast(intent);

        String tickLabel = TimeFormatter.INSTANCE.formatTickLabel(service.setDuration);
        if (tickLabel != null && service.player != null) {
            // Only the prefix is resolved; the tick label and the extension are appended to the
            // resolved path.
            service.player.play(AssetLocation.ASSETS.resolve("audio/duration_") + tickLabel + ".mp3");
        }

        int segmentIndex = TimeFormatter.INSTANCE.toSegmentIndex(service.setDuration);

        // The segment index is checked against the current set's tip list, so a negative index or
        // one past its end plays nothing.
        if (segmentIndex >= 0
                && segmentIndex < service.currentSet.getmTipVoicePathList().size()
                && service.player != null) {
            service.player.play(service.currentSet.getmTipVoicePathList().get(segmentIndex));
        }
    }
}
