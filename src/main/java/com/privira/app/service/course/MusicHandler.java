/*
 * Runs background-music track changes on MusicService's handler thread. Message 0, sent for each
 * start command, fetches the shared player, reads the saved track index from preferences and the
 * enabled flag and volume from the start intent, then stops whatever plays and starts the chosen
 * track looping. Message 1, sent by MusicActionReceiver, moves the track index by msg.arg1 and
 * restarts playback the same way with the service's stored settings.
 */
package com.privira.app.service.course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privira.app.util.AppPreferences;
import com.privira.app.util.AssetLocation;
import com.privira.app.util.MusicPlayer;

final class MusicHandler extends Handler {

    final MusicService service;

    public MusicHandler(MusicService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.player = MusicPlayer.getInstance();

                SharedPreferences prefs = AppPreferences.INSTANCE.getCourseSoundPrefs();
                // The index is read with a default of 1 and kept on the service, so later message
                // 1 steps start from it; nothing here writes it back to preferences.
                service.soundIndex = prefs.getInt("course_bgmusic_sound_index", 1);

                Intent intent = (Intent) msg.obj;
                service.enabled = intent.getBooleanExtra("com.privira.app.music.enable", false);
                service.volume = intent.getFloatExtra("com.privira.app.music.volume", 0);
                // Clamps an out-of-range saved index to the last track: a saved 7 with 5 tracks
                // plays bgmusic_4, while service.soundIndex keeps the raw 7.
                int soundIndex = service.soundIndex >= service.musicCount ? service.musicCount - 1 : service.soundIndex;

                if (service.player != null) {
                    service.player.setEnabled(service.enabled);
                    service.player.setVolume(service.volume);
                    String musicPath = AssetLocation.ASSETS.resolve("audio/bgmusic_" + soundIndex + ".mp3");
                    // The player is stopped before looping and paused are set, so the previous
                    // track ends first and the new path is started with looping on and paused
                    // cleared.
                    service.player.stop();
                    service.player.looping = true;
                    service.player.paused = false;
                    service.player.playMusic(musicPath);
                    new StringBuilder().append("  onReceive  playMusic  ").
                            append(System.currentTimeMillis());
                }

                break;
            case 1:
                // Adding musicCount before the modulo keeps a step of -1 in range: with 5 tracks,
                // index 0 and arg1 -1 give (0 - 1 + 5) % 5 = 4.
                service.soundIndex = (service.soundIndex + msg.arg1 + service.musicCount) % service.musicCount;
                soundIndex = service.soundIndex >= service.musicCount ? service.musicCount - 1 : service.soundIndex;
                if (service.player != null) {
                    service.player.setEnabled(service.enabled);
                    service.player.setVolume(service.volume);
                    String nextPath = AssetLocation.ASSETS.resolve("audio/bgmusic_" + soundIndex + ".mp3");
                    service.player.stop();
                    service.player.looping = true;
                    service.player.paused = false;
                    service.player.playMusic(nextPath);
                    new StringBuilder().append("  onReceive  playMusic  ").
                            append(System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }
}
