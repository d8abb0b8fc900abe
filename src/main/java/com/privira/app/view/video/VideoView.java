package com.privira.app.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The platform video view that also hands out its MediaPlayer once the video is prepared (null
 * before), so callers can listen for seeks on it.
 */
public class VideoView extends android.widget.VideoView {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener preparedListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public MediaPlayer getMediaplayer() {
        return mediaPlayer;
    }
}
