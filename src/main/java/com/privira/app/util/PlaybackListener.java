package com.privira.app.util;

/**
 * Told by {@link MusicPlayer} when a file starts playing and when playing stops.
 */
public interface PlaybackListener {

    void onPlayStart();

    void onPlayStop();
}
