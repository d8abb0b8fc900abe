/*
 * Full-screen player for one training video passed in as an extra. onCreate binds the views
 * through Butter Knife, registers this activity for player, seek bar and click callbacks, and sets
 * the video path; onPrepared then sizes the seek bar, shows the total time, starts playback and
 * sends the first progress message to TrainingPlayHandler. paused records the user's play/pause
 * choice, and savedPosition carries the playback position from onPause to onResume. The controls
 * overlay hides through a delayed msgHideControls message, which showControls and the seek-bar
 * touch callbacks reschedule.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.view.video.VideoView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class TrainingPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static void start(Context context, TrainingVideoEntity video) {
        Intent intent = TrainingPlayActivity_.builder(context).withVideoEntity(video).get();
        context.startActivity(intent);
    }

    @Extra
    TrainingVideoEntity video;
    @Bind(R.id.play_action_video)
    VideoView mVideoView;
    @Bind(R.id.action_timer)
    TextView videoTime;
    @Bind(R.id.action_play)
    ImageView actionPlay;
    @Bind(R.id.actionBack)
    ImageView actionBack;
    @Bind(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;
    @Bind(R.id.control_layout)
    View controlLayout;
    @Bind(R.id.actin_seekbar)
    SeekBar seekBar;

    /**
     * paused is the user's play/pause toggle; wasPaused is true from onPause until onResume.
     */
    boolean paused;
    boolean wasPaused;
    private String videoUrl;
    private int savedPosition;
    /**
     * Message codes sent to handler; onDestroy removes both, so neither is delivered after the
     * activity is destroyed.
     */
    private final int msgUpdateProgress = 0;
    private final int msgHideControls = 1;

    Handler handler = new TrainingPlayHandler(this);

    /**
     * Removes any pending hide before scheduling a new one 5000 ms out, so each call restarts the
     * countdown instead of letting an older message hide the controls early.
     */
    static void showControls(TrainingPlayActivity activity) {
        activity.handler.removeMessages(activity.msgHideControls);
        activity.handler.sendEmptyMessageDelayed(activity.msgHideControls, 5000);
        activity.controlLayout.setVisibility(View.VISIBLE);
        activity.actionBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_play);
        ButterKnife.bind(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        actionBack.setOnClickListener(this);
        findViewById(R.id.actionBack).setOnClickListener(this);
        findViewById(R.id.action_play_layout).setOnClickListener(this);
        // An empty URL closes the screen at once through onBackPressed, and hideControls still
        // runs afterwards.
        videoUrl = video.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            onBackPressed();
        } else {
            if (org.apache.commons.lang3.StringUtils.isNotBlank(videoUrl)) {
                // A path under the app's files directory is treated as local and shows no spinner;
                // any other URL shows it until onPrepared or onError hides it.
                if (!videoUrl.startsWith(activity.getFilesDir().getPath())) {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
                mVideoView.setVideoPath(videoUrl);
            }
            // The seek-complete listener is attached only if the VideoView already has a
            // MediaPlayer at this point.
            if (mVideoView.getMediaplayer() != null) {
                mVideoView.getMediaplayer().setOnSeekCompleteListener(new TrainingPlaySeekListener(this));
            }
            mVideoView.setOnTouchListener(new TrainingPlayTouchListener(this));
        }
        hideControls();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // paused flips after the action, so the first tap on a playing video pauses it and
            // sets paused to true.
            case R.id.action_play_layout:
                if (paused) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                paused = !paused;
                break;
            case R.id.actionBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * paused is flipped rather than set, so when a clip ends during playback paused becomes true
     * and the next tap restarts playback.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        paused = !paused;
        actionPlay.setSelected(true);
    }

    /**
     * The selected state of actionPlay shows the paused look: pauseVideo and onCompletion set it,
     * and playVideo clears it.
     */
    private void pauseVideo() {
        mVideoView.pause();
        actionPlay.setSelected(true);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity, R.string.error_loading_video, Toast.LENGTH_SHORT).show();
        loadingProgressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        loadingProgressBar.setVisibility(View.GONE);
        // The seek bar's max is the duration in milliseconds, so onProgressChanged can pass a
        // progress value straight to seekTo.
        seekBar.setMax(mVideoView.getDuration());
        showTime(mVideoView.getDuration());
        playVideo();
        handler.sendEmptyMessage(msgUpdateProgress);
    }

    final void playVideo() {
        mVideoView.start();
        actionPlay.setSelected(false);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(msgUpdateProgress);
        handler.removeMessages(msgHideControls);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The position is saved before pausing so onResume can seek back to it; pauseVideo leaves
        // paused untouched, so a video the user was watching plays again on return.
        savedPosition = mVideoView.getCurrentPosition();
        wasPaused = true;
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onResume() {
        wasPaused = false;
        mVideoView.seekTo(savedPosition);
        // A video the user paused stays paused at savedPosition.
        if (!paused) {
            playVideo();
        }
        super.onResume();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser as false and do not seek.
        if (fromUser) {
            mVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Touching the seek bar cancels the pending hide so the controls stay up while dragging;
        // onStopTrackingTouch schedules it again 5000 ms later.
        handler.removeMessages(msgHideControls);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.sendEmptyMessageDelayed(msgHideControls, 5000);
    }

    /**
     * Formats milliseconds as hh:mm:ss: 3725000 gives s = 3725, mm = 62 and hh = 1, then s = 5 and
     * mm = 2, which shows 01:02:05. Hours are not wrapped.
     */
    final void showTime(int length) {
        int s = length / 1000;
        int mm = s / 60;
        int hh = mm / 60;
        s = s % 60;
        mm = mm % 60;
        videoTime.setText(String.format("%02d:%02d:%02d", hh, mm, s));
    }

    final void hideControls() {
        controlLayout.setVisibility(View.GONE);
        actionBack.setVisibility(View.GONE);
    }

}
