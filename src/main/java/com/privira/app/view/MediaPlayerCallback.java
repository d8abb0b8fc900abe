/*
 * Combines the completion, error, info and prepared MediaPlayer callbacks into one interface.
 */
package com.privira.app.view;

import android.media.MediaPlayer;

public interface MediaPlayerCallback extends MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
}
