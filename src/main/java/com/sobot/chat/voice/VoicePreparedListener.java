/*
 * Starts the MediaPlayer as soon as it reports that preparation has finished, so playback begins
 * once the source is ready.
 */
package com.sobot.chat.voice;

import android.media.MediaPlayer;

final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final ChatMessageAdapter adapter;

    VoicePreparedListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
