/*
 * Starts playback of a downloaded broadcast. The request result is cast to a file path and passed
 * to the audio player held by the header's fragment.
 */
package com.privira.app.diet.ui;

import com.privira.app.service.misc.SimpleCallback;

final class AudioDownloadCallback extends SimpleCallback {

    final DietHeaderViewHolder header;

    AudioDownloadCallback(DietHeaderViewHolder holder) {
        header = holder;
    }

    @Override
    public final void onSuccess(Object result) {
        String filePath = (String) result;
        header.fragment.audioPlayer.play(filePath);
    }
}
