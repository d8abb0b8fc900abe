/*
 * Turns background-music broadcasts into changes on MusicService's shared state. Pause and play
 * act directly on the service's player, and the volume action updates the enabled flag and volume
 * on both the service and the player. A track change is handed to the service's handler as message
 * 1, so the switch runs on the handler's thread rather than in this callback on the main thread.
 */
package com.privira.app.service.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class MusicActionReceiver extends BroadcastReceiver {

    final MusicService service;

    MusicActionReceiver(MusicService musicService) {
        this.service = musicService;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.privira.app.action.pause.current.music":
                new StringBuilder().append("  onReceive  pause  ").append(System.currentTimeMillis());
                // Until MusicHandler's message 0 assigns the player it is null, and a pause or
                // play arriving then is ignored.
                if (service.player != null) {
                    service.player.pause();
                    new StringBuilder().append("  onReceive  pauseCurrentMusic  ").
                            append(System.currentTimeMillis());
                }
                break;
            case "com.privira.app.action.play.current.music":
                new StringBuilder().append("  onReceive  intent= ").append(intent.toString()).append("  -----  ").append(System.currentTimeMillis());
                if (service.player != null) {
                    service.player.resume();
                    new StringBuilder().append("  onReceive  playCurrentMusic  ").
                            append(System.currentTimeMillis());
                }
                break;
            case "com.privira.app.action.specified.music":
                new StringBuilder().append("  onReceive  ACTION_PLAY_SPECIFIED_MUSIC  ").append(System.currentTimeMillis());
                Message msg = service.handler.obtainMessage();
                msg.what = 1;
                // The extra is a step from the current track, not an absolute index: MusicHandler
                // adds it to the current index modulo the track count, so the default 0 restarts
                // the current track.
                msg.arg1 = intent.getIntExtra("com.privira.app.muusic.skip.index", 0);
                service.handler.sendMessage(msg);
                break;
            case "com.privira.app.action.change.current.music.volume":
                new StringBuilder().append("  onReceive  ACTION_CHANGE_CURRENT_MUSIC_PARAMS  ").append(System.currentTimeMillis());
                boolean enabled = intent.getBooleanExtra("com.privira.app.music.enable", false);
                // Stored on the service even while the player is null, so the next track change
                // through message 1 applies these values; a later start intent overwrites them.
                service.enabled = enabled;
                if (service.player != null) {
                    service.player.setEnabled(service.enabled);
                }

                // A missing volume extra gives 0.
                float volume = intent.getFloatExtra("com.privira.app.music.volume", 0);
                service.volume = volume;

                if (service.player != null) {
                    service.player.setVolume(service.volume);
                }
                break;
            default:
                break;
        }
    }
}
