package com.privira.app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.privira.app.foundation.FitTimeApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * Plays voice prompts, count-down sounds and background music, one file at a time or a queue of
 * files in turn. "assets://" paths (see {@link AssetLocation}) are opened from the APK's assets,
 * other paths as files or URLs. A file that cannot be opened counts as played, so a sequence that
 * waits for the end of its sounds goes on.
 */
public class MusicPlayer {

    private static volatile MusicPlayer instance;

    /** The player of the file now playing; null when nothing plays. */
    public MediaPlayer player;

    /** 0 to 1. */
    public float volume = 1f;

    /** Off plays at volume 0 (background music switched off). */
    public boolean enabled = true;

    /** Repeats the file played until stop (background music). */
    public boolean looping;

    public boolean paused;

    /** True once the last play ran to its end. */
    public boolean completed;

    /** Told when the file, or the whole queue, has been played. */
    public PlaybackStepCallback completionListener;

    public PlaybackListener playbackListener;

    private final LinkedList<String> queue = new LinkedList<>();

    private Handler handler;

    public static MusicPlayer create() {
        return new MusicPlayer();
    }

    /**
     * The shared player of the background music.
     */
    public static MusicPlayer getInstance() {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Stops what plays and plays path.
     */
    public void play(String path) {
        queue.clear();
        start(path);
    }

    /**
     * Plays the paths one after another; the completion listener is told after the last.
     */
    public void playAll(List<String> paths) {
        queue.clear();
        if (paths == null || paths.isEmpty()) {
            stopPlayer();
            finished();
            return;
        }
        queue.addAll(paths);
        start(queue.poll());
    }

    /**
     * Plays path over and over, as background music.
     */
    public void playMusic(String path) {
        looping = true;
        play(path);
    }

    private void start(String path) {
        stopPlayer();
        completed = false;
        paused = false;
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (AssetLocation.ASSETS.owns(path)) {
                Context context = FitTimeApplication.getContext();
                AssetFileDescriptor descriptor = context.getAssets().openFd(AssetLocation.ASSETS.strip(path));
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                descriptor.close();
            } else {
                mediaPlayer.setDataSource(path);
            }
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onFileEnd(mp);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onFileEnd(mp);
                    return true;
                }
            });
            mediaPlayer.prepare();
            player = mediaPlayer;
            applyVolume();
            mediaPlayer.start();
            if (playbackListener != null) {
                playbackListener.onPlayStart();
            }
        } catch (Exception e) {
            // Missing or unreadable file: counted as played, after the current call returns.
            mediaPlayer.release();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    next();
                }
            });
        }
    }

    private void onFileEnd(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        stopPlayer();
        next();
    }

    private void next() {
        if (!queue.isEmpty()) {
            start(queue.poll());
        } else {
            finished();
        }
    }

    private void finished() {
        completed = true;
        if (playbackListener != null) {
            playbackListener.onPlayStop();
        }
        if (completionListener != null) {
            completionListener.onComplete();
        }
    }

    public void pause() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.pause();
                    paused = true;
                }
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void resume() {
        if (player != null && paused) {
            try {
                player.start();
                paused = false;
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Stops playing and drops the queue; the completion listener is not told.
     */
    public void stop() {
        queue.clear();
        boolean wasPlaying = player != null;
        stopPlayer();
        paused = false;
        if (wasPlaying && playbackListener != null) {
            playbackListener.onPlayStop();
        }
    }

    public void release() {
        stop();
        completionListener = null;
        if (this == instance) {
            instance = null;
        }
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        applyVolume();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float v = enabled ? volume : 0f;
            try {
                player.setVolume(v, v);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    private void stopPlayer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            try {
                old.stop();
            } catch (IllegalStateException ignored) {
            }
            old.release();
        }
    }
}
