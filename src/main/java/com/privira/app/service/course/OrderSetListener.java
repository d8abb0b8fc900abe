/*
 * Tick listener of OrderService's rest count-down. Each tick adds a second to the current time,
 * broadcasts the remaining rest and the running total, and plays the rest-end cue with one second
 * left; on finish it sets the progress stopwatch to the total so far and advances to the next
 * item.
 */
package com.privira.app.service.course;

import android.content.Intent;

import com.privira.app.util.AssetLocation;
import com.privira.app.stopwatch.StopwatchListenerAdapter;

final class OrderSetListener extends StopwatchListenerAdapter {

    final OrderService service;

    OrderSetListener(OrderService orderService) {
        this.service = orderService;
    }

    @Override
    public void onTick(int aMillisUntilFinished) {
        service.setDuration += 1000;
        Intent intent = new Intent("com.rjfitime.app.action.set.play.duation");
        intent.putExtra("com.privira.app.set.play.duration", aMillisUntilFinished);
        intent.putExtra("com.privira.app.set.play.total.duration", service.totalPlayed + service.setDuration);
        service.sendBroadcast(intent);
        if (aMillisUntilFinished == 1000 && service.player != null) {
            service.player.play(AssetLocation.ASSETS.resolve("audio/rest_end.mp3"));
        }
    }

    @Override
    public void onFinish() {
        // Sets the count-up stopwatch to the time played so far, rest included, before advancing.
        service.setPlayer.elapsedMillis = service.totalPlayed + service.setDuration;
        service.advanceSet();
    }
}
