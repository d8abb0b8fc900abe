/*
 * Plays the video of one diet course and drives its on-screen controls. start passes the course as
 * a parcelable under "arg_diet_course", and onCreate shows its title and introduction and gives
 * the video source to the VideoView. Once the player is prepared, onPrepared sizes the seek bar to
 * the duration in milliseconds, shows the total time, starts playback and sends the first progress
 * message to DietPlayProgressHandler. OrientationSensor runs between onStart and onStop and
 * switches orientation; onConfigurationChanged then resizes the video and shows or hides the text.
 * The control bar hides itself through a delayed MSG_HIDE_CONTROLS message, which seek-bar touches
 * and showControls reschedule.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.diet.entity.DietCourseEntitiy;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.OrientationSensor;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.video.VideoView;

public class DietPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    VideoView videoView;
    SeekBar seekBar;

    private TextView titleView;
    private TextView introView;
    TextView timerView;
    private ImageView playButton;
    private ImageView fullscreenButton;

    private ProgressBar loadingBar;

    View controlLayout;
    private View titleLayout;

    /**
     * Shared instance from OrientationSensor.getInstance(); its portrait flag picks the layout in
     * onConfigurationChanged.
     */
    private OrientationSensor playbackController;

    private DietCourseEntitiy dietCourse;

    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume.
     */
    private int savedPosition;
    private String videoSrc;

    /**
     * True means the video is stopped, either paused by a tap or finished. onResume starts
     * playback and sets it false; a tap then pauses and sets it true, and the next tap restarts
     * playback.
     */
    private boolean playing;

    /**
     * The course goes into an extras bundle under "arg_diet_course", which is where onCreate reads
     * it.
     */
    public static void start(Activity activity, @NonNull DietCourseEntitiy dietCourse) {
        Intent intent = new Intent(activity, DietPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_diet_course", dietCourse);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_guide_play);
        playbackController = OrientationSensor.getInstance();
        videoView = (VideoView) findViewById(R.id.play_action_video);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.mTitleName);
        introView = (TextView) findViewById(R.id.mIntroduce);
        timerView = (TextView) findViewById(R.id.action_timer);
        fullscreenButton = (ImageView) findViewById(R.id.control_action_screeen);
        playButton = (ImageView) findViewById(R.id.action_play);
        loadingBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
        controlLayout = findViewById(R.id.control_layout);
        titleLayout = findViewById(R.id.action_play_title);
        seekBar = (SeekBar) findViewById(R.id.actin_seekbar);
        fullscreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.action_play_layout).setOnClickListener(this);

        dietCourse = (DietCourseEntitiy) getIntent().getExtras().getParcelable(
                "arg_diet_course");
        if (dietCourse != null) {
            titleView.setText(dietCourse.getTitle());
            introView.setText(dietCourse.getIntroduction());
            videoSrc = dietCourse.getVideoSrc();
            // A null or blank source leaves the loading bar hidden and gives the VideoView no
            // path.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(videoSrc)) {
                loadingBar.setVisibility(View.VISIBLE);
                videoView.setVideoPath(videoSrc);
            }
            // The seek-complete listener is attached only if the VideoView already exposes a
            // player at this point.
            if (videoView.getMediaplayer() != null) {
                videoView.getMediaplayer().setOnSeekCompleteListener(
                        new DietPlaySeekCompleteListener(DietPlayActivity.this));
            }
            videoView.setOnTouchListener(new DietPlayTouchListener(DietPlayActivity.this));

        } else {
            // Without a course the screen closes; hideControls below still runs.
            ToastHelper.showToast(activity, "mDietCourseEntitiy is null");
            finish();
        }
        // Controls start hidden; showControls, which is package-visible, is the way to reveal
        // them.
        hideControls();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_play_layout:
                // Starting from the resumed state, playing is false, so the first tap pauses,
                // marks the button selected and flips the flag to true. The second tap calls
                // startPlayback and flips it back.
                if (playing) {
                    startPlayback();
                } else {
                    videoView.pause();
                    playButton.setSelected(true);
                }
                playing = !playing;
                break;
            case R.id.control_action_screeen:
                // Rotation is requested through the sensor helper; the resulting configuration
                // change is handled in onConfigurationChanged.
                playbackController.toggleOrientation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        playbackController.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        playbackController.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In portrait the video is screen width × 210 dp, the title and introduction are shown and
        // the status bar is opaque. In landscape it fills screen width × height, the text is
        // hidden and the status bar is translucent on KitKat and later.
        if (playbackController.portrait) {
            fullscreenButton.setSelected(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenMetrics.INSTANCE.getScreenWidth(),
                    ScreenMetrics.INSTANCE.dpToPx(210.0F));
            videoView.setLayoutParams(params);
            setInfoVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            fullscreenButton.setSelected(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenMetrics.INSTANCE.getScreenWidth(),
                    ScreenMetrics.INSTANCE.getScreenHeight());
            videoView.setLayoutParams(params);
            setInfoVisible(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void setInfoVisible(boolean isVisible) {
        if (isVisible) {
            titleView.setVisibility(View.VISIBLE);
            introView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            introView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion during playback flips the flag to true, so the next tap on the play area
        // restarts the video.
        playing = !playing;
        playButton.setSelected(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Shows a toast and returns false, which reports the error as not handled.
        Toast.makeText(activity, R.string.error_loading_video,
                Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingBar.setVisibility(View.GONE);
        int duration = videoView.getDuration();
        // The seek bar works in milliseconds, the same unit onProgressChanged passes to seekTo.
        seekBar.setMax(duration);
        //初始化时间
        int second = duration / 1000;
        int minute = second / 60;
        int hour = minute / 60;
        second %= 60;
        minute %= 60;
        String timer = String.format("%02d:%02d:%02d", hour, minute, second);
        timerView.setText(timer);
        startPlayback();
        // A single MSG_PROGRESS starts the progress updates handled by DietPlayProgressHandler.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    final void startPlayback() {
        videoView.start();
        // Clearing the selected state gives the playing look; setting it elsewhere marks paused or
        // finished.
        playButton.setSelected(false);
    }

    /**
     * Message codes shared by this class and its handler; the two values must differ.
     */
    private final int MSG_PROGRESS = 0;

    private final int MSG_HIDE_CONTROLS = 1;

    Handler handler = new DietPlayProgressHandler(this);

    @Override
    public void onDestroy() {
        // Removing both codes stops queued progress or hide messages from reaching the activity
        // after it is destroyed.
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The position is read before pausing so that onResume can seek back to it; before any
        // pause it is 0.
        savedPosition = videoView.getCurrentPosition();
        playButton.setSelected(true);
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoView.seekTo(savedPosition);
        startPlayback();
        // The flag is false while the video plays.
        playing = false;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the course under the same key the intent extra uses.
        outState.putParcelable("arg_diet_course", dietCourse);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // setProgress calls made in code arrive with fromUser false and are ignored, so only user
        // drags seek.
        if (fromUser) {
            videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the user drags, the pending hide is cancelled so the bar stays visible; releasing
        // schedules it again 5 s later.
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5 * 1000);
    }

    // 显示控制栏，5秒后自动隐藏
    void showControls() {
        // Cancelling first keeps a single hide pending, so each call restarts the 5-second
        // countdown.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5 * 1000);
        controlLayout.setVisibility(View.VISIBLE);
    }

    final void hideControls() {
        controlLayout.setVisibility(View.GONE);
    }
}
