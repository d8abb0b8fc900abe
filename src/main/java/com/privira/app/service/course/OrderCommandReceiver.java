/*
 * Turns broadcast actions into changes on the OrderService it was built with, reading and writing
 * the service's fields (paused, playState, the two players, the progress watch) and calling its
 * methods directly. A chosen set is the one command that goes through the service's handler
 * instead of being run inline. Until the service holds a media list, nothing is acted on.
 */
package com.privira.app.service.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * The player screen's commands to the service: next, previous, a chosen set, pause and play,
 * start, complete and skip the current set, the voice volume, and the state query.
 */
final class OrderCommandReceiver extends BroadcastReceiver {
    final OrderService service;

    OrderCommandReceiver(OrderService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no media list there is no prepared workout yet, so every action is dropped, the
        // state query included.
        if (service.mediaList == null) {
            return;
        }
        switch (intent.getAction()) {
            case "com.privira.app.action.play.next.action.set":
                service.playNextSet();
                break;
            case "com.privira.app.action.play.previous.action.set":
                service.playPreviousSet();
                break;
            case "com.privira.app.action.play.specifid,action.set": {
                // The position counts playable sets only.
                int index = service.indexOfPlayableSet(intent.getIntExtra("com.privira.app.has.played.set.count", 0));
                // -1 means no playable set at that position, and the broadcast is ignored.
                if (index != -1) {
                    // Posting the message, rather than starting the set here, makes the set start
                    // on the handler's looper; what 3 carries the chosen index in arg1.
                    Message msg = service.handler.obtainMessage();
                    msg.what = 3;
                    msg.arg1 = index;
                    service.handler.sendMessage(msg);
                }
                break;
            }
            case "com.privira.app.action.pause.current.action.set":
                // The flag is set before the players stop; either player may not exist yet, hence
                // the null checks.
                service.paused = true;
                service.pauseVoice();
                if (service.setPlayer != null) {
                    service.setPlayer.pause();
                }
                if (service.restPlayer != null) {
                    service.restPlayer.pause();
                }
                break;
            case "com.privira.app.action.play.current.action.set":
                service.paused = false;
                service.resumeVoice();
                // A rest continues its count-down; a running set its timer.
                if (service.playState == 1) {
                    service.restPlayer.resume();
                } else {
                    service.setPlayer.resume();
                }
                break;
            case "com.privira.app.action.start.current.action.set":
                // playState becomes 2 before the set player starts.
                service.playState = 2;
                service.startSetPlayer();
                break;
            case "com.privira.app.action.complete.current.action.set":
                // playState 4 marks the set as done before advanceSet moves on.
                service.playState = 4;
                service.advanceSet();
                break;
            case "com.privira.app.action.skip.current.action.set":
                // Skipping the rest moves the progress watch on to the workout total, as the
                // rest's own end does.
                if (service.restPlayer != null) {
                    service.restPlayer.cancel();
                }
                // For example, 60000 ms played before and a 30000 ms set put the watch at 90000
                // ms.
                service.setPlayer.elapsedMillis = service.totalPlayed + service.setDuration;
                service.advanceSet();
                break;
            case "com.privira.app.action.change.current.order.volume":
                // A broadcast without the volume extra passes 0.0.
                service.applyVolume(intent.getFloatExtra("com.privira.app.set.volume", 0.0F));
                break;
            case "com.privira.app.action.query_action_set_message":
                service.sendSetMessage();
                break;
            // Unknown actions are ignored.
            default:
                break;
        }
    }
}
