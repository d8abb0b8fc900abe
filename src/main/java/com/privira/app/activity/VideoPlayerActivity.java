/*
 * Plays one video from a URL in a custom VideoView, overlaid with play/pause, a seek bar, a timer
 * and an orientation button. The URL arrives through createIntent's extra and survives recreation
 * through the saved state. Loading starts in onCreate, and onPrepared starts playback unless the
 * user has paused. isPaused holds the user's choice, which the play button's selected state
 * mirrors. A Handler built in the constructor carries a progress message and a delayed
 * hide-controls message, and onDestroy removes both. OrientationSensor runs between onStart and
 * onStop, and onConfigurationChanged resizes the video between a 210 dp strip and the full screen.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.OrientationSensor;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.video.VideoView;

public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Used both as the intent extra and as the saved-state key, so onCreate reads the same name
     * from either source.
     */
    private static final String ARG_VIDEO = "arg_video_url";
    VideoView videoView;
    TextView timerText;
    View controlLayout;
    private View titleView;
    private ImageView screenButton;
    private ImageView playButton;
    SeekBar seekBar;
    private ProgressBar loadingBar;

    /**
     * Position captured in onPause, in the units getCurrentPosition returns, and sought back to in
     * onResume. It is not saved in the bundle, so a recreated activity starts from 0.
     */
    private int savedPosition;

    /**
     * True only while the user has paused. onPause doesn't set it, which lets onResume tell a
     * lifecycle pause from a user pause.
     */
    private boolean isPaused;
    private OrientationSensor controller;
    private String videoUrl;

    /**
     * These are instance fields rather than static constants, so the static showControls reaches
     * them through the activity.
     */
    private final int MSG_PROGRESS = 0;
    private final int MSG_HIDE_CONTROLS = 1;
    Handler handler;

    public VideoPlayerActivity() {
        handler = new VideoProgressHandler(this);
    }

    // Shows the controls and schedules them to hide again after five seconds.
    static void showControls(VideoPlayerActivity activity) {
        activity.handler.removeMessages(activity.MSG_HIDE_CONTROLS);
        activity.handler.sendEmptyMessageDelayed(activity.MSG_HIDE_CONTROLS, 5000L);
        activity.controlLayout.setVisibility(View.VISIBLE);
    }

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(ARG_VIDEO, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        if (savedInstanceState == null) {
            // On first launch the URL comes from the intent; after recreation it comes from the
            // bundle written in onSaveInstanceState.
            videoUrl = getIntent().getStringExtra(ARG_VIDEO);
        } else {
            videoUrl = savedInstanceState.getString(ARG_VIDEO);
        }

        controller = OrientationSensor.getInstance();

        videoView = (VideoView) findViewById(R.id.play_action_video);

        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);

        findViewById(R.id.action_bar_back).setOnClickListener(this);

        timerText = (TextView) findViewById(R.id.action_timer);
        screenButton = (ImageView) findViewById(R.id.control_action_screeen);
        playButton = (ImageView) findViewById(R.id.action_play);
        loadingBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
        controlLayout = findViewById(R.id.control_layout);
        titleView = findViewById(R.id.action_play_title);
        seekBar = (SeekBar) findViewById(R.id.actin_seekbar);
        screenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        findViewById(R.id.action_play_layout).setOnClickListener(this);

        // A blank or missing URL skips loading, which leaves the loading bar hidden and nothing to
        // prepare.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(videoUrl)) {
            loadingBar.setVisibility(View.VISIBLE);
            videoView.setVideoPath(videoUrl);
        }


        // The seek-complete listener is attached only if the VideoView already has a media player
        // at this point; otherwise none is set.
        if (videoView.getMediaplayer() != null) {
            videoView.getMediaplayer().setOnSeekCompleteListener(
                    new VideoSeekListener(this));
        }

        videoView.setOnTouchListener(new VideoTouchListener(this));
        // Controls start hidden until showControls makes them visible.
        hideControls();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_play_layout:
                // Acts on the current state first and flips isPaused afterwards: when paused it
                // calls play() and the flag becomes false; when playing it pauses, selects the
                // button, and the flag becomes true.
                if (isPaused) {
                    play();
                } else {
                    videoView.pause();
                    playButton.setSelected(true);
                }
                isPaused = !isPaused;
                break;
            case R.id.control_action_screeen:
                controller.toggleOrientation();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads portrait from the sensor controller rather than from newConfig, so the layout
        // follows the controller's view of the orientation.
        if (controller.portrait) {
            screenButton.setSelected(false);

            // Portrait: full screen width by 210 dp tall, title shown, and the translucent status
            // flag cleared on API 19 and up.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenMetrics.INSTANCE.getScreenWidth(),
                    ScreenMetrics.INSTANCE.dpToPx(210.0F));
            videoView.setLayoutParams(params);
            setTitleVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            screenButton.setSelected(true);
            // Landscape: the video takes the full screen size, the title is hidden and the status
            // bar is made translucent on API 19 and up.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenMetrics.INSTANCE.getScreenWidth(),
                    ScreenMetrics.INSTANCE.getScreenHeight());
            videoView.setLayoutParams(params);

            setTitleVisible(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

    }

    private void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Toggles rather than sets, so after a normal play-through isPaused becomes true and the
        // next tap on the play area calls play().
        isPaused = !isPaused;
        playButton.setSelected(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Shows a short toast; returning false reports the error as not handled.
        Toast.makeText(activity, R.string.error_loading_video,
                Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        // Returning false leaves every info event unhandled.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingBar.setVisibility(View.GONE);
        // The duration in milliseconds becomes both the seek bar maximum and the timer text.
        // Example: 3725000 ms gives 3725 s and 62 min, so hour 1, min 2 and second 5, shown as
        // 01:02:05.
        int max = videoView.getDuration();
        seekBar.setMax(max);
        new StringBuilder().append(max);
        max /= 1000;
        int min = max / 60;

        int hour = min / 60;
        int second = max % 60;
        min = min % 60;
        timerText
                .setText(String.format("%02d:%02d:%02d", hour, min, second));
        // Starts automatically unless the user paused before preparation finished.
        if (!isPaused) {
            play();
        }
        // The first progress message is sent only once the duration and seek bar maximum are
        // known.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }


    final void play() {
        videoView.start();
        playButton.setSelected(false);
    }

    @Override
    public void onDestroy() {
        // Removes both queued message kinds so that neither is delivered after the activity is
        // destroyed.
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The position is read before pausing. The button shows the paused look while isPaused
        // stays unchanged.
        savedPosition = videoView.getCurrentPosition();
        playButton.setSelected(true);
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Seeks back to the saved position first, then resumes only if the user hadn't paused.
        videoView.seekTo(savedPosition);
        if (!isPaused) {
            play();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the URL is stored; the position and paused state are not kept across recreation.
        outState.putString(ARG_VIDEO, videoUrl);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags seek; progress set from code leaves playback where it is.
        if (fromUser) {
            videoView.seekTo(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps the controls visible during a drag; onStopTrackingTouch schedules the hide again 5
        // seconds after release.
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
    }

    final void hideControls() {
        controlLayout.setVisibility(View.GONE);
    }
}
