package com.privira.app.util;

/**
 * Told by {@link MusicPlayer} when what it was asked to play (one file, or a whole queue) has
 * ended.
 */
public interface PlaybackStepCallback {

    void onComplete();
}
