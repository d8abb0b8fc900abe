// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the one media player the chat plays voice messages with.
package com.sobot.chat.utils;

import android.media.MediaPlayer;

public final class AudioPlayer {

    public static MediaPlayer player;

    private AudioPlayer() {
    }

    public static synchronized MediaPlayer getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public static synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
