/*
 * Plays a video on its own surface with a single MediaPlayer, keeping the player's state in
 * playState and the requested state in targetState as integer codes. setVideoPath or start opens a
 * URI, but while no surface exists the URI is only stored and surfaceCreated opens it later.
 * Opening reuses the player through reset, sets the data source, mutes it and starts asynchronous
 * preparation, with player callbacks going to internal listener objects built with this view.
 * Destroying the surface releases the player, and start in the released state reopens the stored
 * URI.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CourseVideoView extends SurfaceView implements SurfaceHolder.Callback {


    int duration;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnInfoListener infoListener;
    MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    /**
     * Codes set in this class: 0 after reset, 1 once the data source is set, 2 while preparing, 4
     * playing, 5 paused, 8 released and -1 error.
     */
    int playState;
    MediaPlayer mediaPlayer = null;
    Handler handler = new CourseVideoHandler(this);
    private Uri videoUri;
    private SurfaceHolder surfaceHolder = null;
    int targetState;
    private Context context;
    /**
     * The MediaPlayer calls these internal listeners; the public setters only store the caller's
     * listeners in separate fields.
     */
    MediaPlayer.OnPreparedListener internalPreparedListener = new CourseVideoPreparedListener(this);
    MediaPlayer.OnInfoListener internalInfoListener = new CourseVideoInfoListener(this);
    private MediaPlayer.OnCompletionListener internalCompletionListener = new CourseVideoCompletionListener(this);
    private MediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new CourseVideoSeekListener(this);
    private MediaPlayer.OnErrorListener internalErrorListener = new CourseVideoErrorListener(this);

    public CourseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playState = 0;
        targetState = 0;
        this.context = context;
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.RGBA_8888);
        holder.addCallback(this);
        // Before Honeycomb, the surface needs the push-buffer type for MediaPlayer output to
        // appear.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public CourseVideoView(Context context) {
        this(context, null);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        completionListener = onCompletionListener;
    }

    public void setVideoPath(String url) {
        // A null or empty url is ignored and no state changes.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(url)) {
            targetState = 3;
            openVideo(Uri.parse(url));
        }
    }

    public final void openVideo() {
        openVideo(videoUri);
    }

    public int getDuration() {
        return duration;
    }

    public final void start() {
        targetState = 4;

        int i = playState;
        // start acts only in playable states; after release (8) it reopens the last URI instead,
        // and in other states it records the target, which onPrepared follows.
        if (i != 3 && i != 4 && i != 5 && i != 7) {
            if (i == 8) {
                openVideo();
            }
        } else {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    playState = 4;
                }
            } catch (Exception ex) {
                notifyError();
            }
        }
    }

    public final void pause() {
        targetState = 5;
        try {
            // The pause request is recorded in targetState even when the player is not in state 4
            // or 7, and exceptions from the player are swallowed.
            if ((playState == 4 || playState == 7) && mediaPlayer != null) {
                mediaPlayer.pause();
                playState = 5;
            }
        } catch (Exception ignored) {
        }
    }

    public final boolean isPlaying() {
        // The player is queried only in state 4; any other state, a missing player or a thrown
        // exception gives false.
        if (mediaPlayer != null && playState == 4) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public final void release() {
        if (mediaPlayer != null) {
            // Nulling the field makes the next openVideo build a new player and attach the
            // listeners and display again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        targetState = 8;
        playState = 8;
    }

    private void openVideo(Uri uri) {
        // The URI, the surface and a context are all needed to open; without a surface the URI is
        // kept so surfaceCreated can open it.
        if (uri != null && surfaceHolder != null && getContext() != null) {
            this.videoUri = uri;
            duration = 0;
            targetState = 3;
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnPreparedListener(internalPreparedListener);
                    mediaPlayer.setOnCompletionListener(internalCompletionListener);
                    mediaPlayer.setOnErrorListener(internalErrorListener);
                    mediaPlayer.setOnSeekCompleteListener(internalSeekCompleteListener);
                    mediaPlayer.setOnInfoListener(internalInfoListener);
                    mediaPlayer.setDisplay(surfaceHolder);
                } else {
                    // An existing player is reset to idle so that a new data source can be set on
                    // it.
                    mediaPlayer.reset();
                }
                playState = 0;
                mediaPlayer.setDataSource(getContext(), uri);
                playState = 1;
                // playback starts muted
                setVolume(0);
                // playState was just set to 1, so preparation starts here; prepareAsync returns at
                // once and the prepared listener is called later.
                if (playState == 1 || playState == 6) {
                    if (mediaPlayer != null) {
                        mediaPlayer.prepareAsync();
                        playState = 2;
                    }
                }
            } catch (Exception ex) {
                // Any failure while opening sets the error state and goes through the internal
                // error listener.
                notifyError();
            }
        } else if (surfaceHolder == null && uri != null) {
            videoUri = uri;
        }
    }

    private void setVolume(float volume) {
        try {
            // Skips the call in the error state -1 or when there is no player, and ignores
            // exceptions.
            if (playState != -1 && mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Exception ignore) {
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    private void notifyError() {
        // playState becomes -1 before the listener runs, so the listener sees the error state; the
        // error is reported as MEDIA_ERROR_UNKNOWN with extra 0.
        playState = -1;
        if (internalErrorListener != null) {
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The video is opened only when the holder was cleared, and surfaceDestroyed clears it, so
        // a recreated surface reopens the stored URI.
        if (surfaceHolder == null) {
            surfaceHolder = holder;
            openVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // The player is released together with the surface, leaving playState at 8 so that start
        // reopens the video.
        release();
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

}
