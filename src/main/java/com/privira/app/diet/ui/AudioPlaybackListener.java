/*
 * Keeps the header's audio animation in step with the shared player. When playback starts, the
 * loading progress is hidden and the animation runs; when it stops, the animation pauses.
 */
package com.privira.app.diet.ui;

import com.privira.app.util.PlaybackListener;

final class AudioPlaybackListener implements PlaybackListener {

    final DietHeaderViewHolder header;

    AudioPlaybackListener(DietHeaderViewHolder holder) {
        header = holder;
    }

    @Override
    public final void onPlayStart() {
        header.fragment.hideProgress();
        header.audioView.setPaused(false);
    }

    @Override
    public final void onPlayStop() {
        header.audioView.setPaused(true);
    }
}
