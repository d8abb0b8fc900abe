/*
 * Plays a video file into a TextureView. A MediaPlayer exists only while a surface texture is held
 * and renders to a Surface made from it. open either prepares the file at once or stores it in
 * pendingPath until the texture arrives or an in-flight prepare finishes. Preparation is
 * asynchronous: onPrepared either moves on to a newer pending path or reports readiness and
 * schedules statusPoller. The player is released when the texture is destroyed, the view detaches
 * or an error occurs. Each state change goes to statusListener as a number, so that listener must
 * be set before playback starts.
 */
package com.privira.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 基于TextureView的视频播放控件，onDetach的时候释放播放器
 */
public class VideoView extends TextureView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {

  public MediaPlayer mediaPlayer = null;
  private SurfaceTexture surfaceTexture = null;
  private Surface surface = null;
  private String pendingPath = null;
  private String videoPath = null;
  private Context context;
  private boolean preparing = false;
  private boolean hasError = false;
  private boolean pendingStart = false;
  public boolean autoPlay = true;
  public IntCallback statusListener = null;
  private Runnable statusPoller = new VideoStartRunnable(this);

  public VideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setKeepScreenOn(true);
    setSurfaceTextureListener(this);
  }

  public void setVideoPath(String videoPath) {
    open(videoPath, true);
  }

  public final void open(String videoPath, boolean autoPlay) {
    setClickable(false);
    // A missing texture or a prepare already in flight defers the path: opening a and then b while
    // a prepares leaves b pending, and onPrepared for a then opens b.
    if (mediaPlayer != null && !preparing && surfaceTexture != null) {
      startPlayback(videoPath, autoPlay);
    } else if (!preparing && surfaceTexture != null) {
      createPlayer(surfaceTexture);
      startPlayback(videoPath, autoPlay);
    } else {
      pendingPath = videoPath;
      this.videoPath = videoPath;
      this.autoPlay = autoPlay;
    }
  }

  private void startPlayback(String path, boolean autoPlay) {
    // A null or empty path does nothing, which covers a texture arriving with nothing pending.
    if (TextUtils.isEmpty(path)) return;
    try {
      this.autoPlay = autoPlay;
      // reset clears any previous source so the same player can be reused; only IOException is
      // caught.
      mediaPlayer.reset();
      mediaPlayer.setDataSource(path);
      mediaPlayer.prepareAsync();
      statusListener.onIntChanged(2);
      preparing = true;
      pendingStart = true;
      pendingPath = null;
      this.videoPath = path;
    } catch (IOException e) {
      e.printStackTrace();
      statusListener.onIntChanged(5);
    }
  }

  private void createPlayer(SurfaceTexture surfaceTexture) {
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setOnCompletionListener(this);
      surface = new Surface(surfaceTexture);
      mediaPlayer.setSurface(surface);
    }
  }

  private void release() {
    if (mediaPlayer != null) {
      // Does nothing without a player; otherwise it also clears the flags and cancels a scheduled
      // statusPoller.
      statusListener.onIntChanged(7);
      mediaPlayer.release();
      mediaPlayer = null;
      if (surface != null) {
        surface.release();
        surface = null;
      }
      preparing = false;
      pendingStart = false;
      hasError = false;
      removeCallbacks(statusPoller);
    }
  }

  @TargetApi(15)
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // Only the first available texture is taken; later ones are ignored while one is held.
    if (this.surfaceTexture == null) {
      this.surfaceTexture = surface;
      createPlayer(this.surfaceTexture);
      startPlayback(pendingPath, autoPlay);
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    release();
    surfaceTexture = null;
    // Returning true lets the framework release the texture, and clearing surfaceTexture makes
    // later open calls wait for a new one.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    System.out.println("is prepared");
    // A player flagged with an error is released instead of started.
    if (hasError) {
      release();
    } else {
      // A path requested while this one was preparing replaces it before readiness is reported.
      if (pendingPath != null) {
        preparing = false;
        open(pendingPath, autoPlay);
      } else {
        preparing = false;
        statusListener.onIntChanged(1);
        postDelayed(statusPoller, 1000L);
      }
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    statusListener.onIntChanged(5);
    // A live player is released on error; otherwise hasError makes the next onPrepared release
    // instead of continuing. Returning true marks the error handled, so MediaPlayer does not also
    // call onCompletion.
    if (mediaPlayer != null) {
      release();
    } else {
      hasError = true;
    }
    return true;
  }

  @Override public void onCompletion(MediaPlayer mp) {
    statusListener.onIntChanged(6);
  }

  public void setOnStatusChangeListener(IntCallback statusListener) {
    this.statusListener = statusListener;
  }

  @Override protected void onDetachedFromWindow() {
    release();
    super.onDetachedFromWindow();
  }

  public VideoView(Context context) {
    this(context, null);
  }
}
