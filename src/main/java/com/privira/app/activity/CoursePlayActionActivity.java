/*
 * Plays one instruction video for either a workout set or a single instruction, with a title,
 * description, seek bar, elapsed-time text and play, share and orientation controls. Whichever
 * static starter launched the screen decides the mode: a workout set extra means set mode, and its
 * absence means instruction mode. The video view's prepared callback sets up the seek bar and
 * timer, starts playback and queues the first progress message on the shared handler. The paused
 * flag records the user's play or pause choice across pause and resume, while savedPosition
 * carries the playback position between them. The controls start hidden, and a delayed hide
 * message dismisses them five seconds after they are shown or a seek drag ends.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.InstructionShareFragment;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.OrientationSensor;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.video.VideoView;

public class CoursePlayActionActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView detailText;
    private TextView workoutNameText;
    private WorkoutSetEntity workoutSet;
    private ImageView screenButton;
    private ImageView playButton;
    VideoView videoView;
    private String videoUrl;
    boolean paused;
    private int savedPosition;
    private ProgressBar loadingBar;
    SeekBar progressSeekBar;
    private TextView timerText;
    private InstructionEntity instruction;
    private View shareButton;
    private View titleLayout;
    View controlLayout;

    /**
     * Message codes for the handler; both are cleared in onDestroy so queued messages are not
     * delivered after the activity is gone.
     */
    private final int MSG_UPDATE_PROGRESS = 0;
    private final int MSG_HIDE_CONTROLS = 1;
    Handler handler = new PlayProgressHandler(this);
    private OrientationSensor fullscreenHelper;

    /**
     * Puts the set under the "workoutSet" key that onCreate reads first; a non-null set selects
     * set mode.
     */
    public static void startWithWorkoutSet(Activity act, @NonNull WorkoutSetEntity workoutSet) {
        Intent intent = new Intent(act, CoursePlayActionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("workoutSet", workoutSet);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    /**
     * Leaves "workoutSet" unset, so onCreate sees null and reads the instruction under
     * "workout_action" instead.
     */
    public static void startWithInstruction(Activity act, @NonNull InstructionEntity instruction) {
        Intent intent = new Intent(act, CoursePlayActionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("workout_action", instruction);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play_action);
        fullscreenHelper = OrientationSensor.getInstance();
        videoView = (VideoView) findViewById(R.id.play_action_video);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        shareButton = findViewById(R.id.share);
        workoutNameText = (TextView) findViewById(R.id.action_workoutset_name);
        detailText = (TextView) findViewById(R.id.action_workoutset_detail);
        timerText = (TextView) findViewById(R.id.action_timer);
        screenButton = (ImageView) findViewById(R.id.control_action_screeen);
        playButton = (ImageView) findViewById(R.id.action_play);
        loadingBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
        controlLayout = findViewById(R.id.control_layout);
        titleLayout = findViewById(R.id.action_play_title);
        progressSeekBar = (SeekBar) findViewById(R.id.actin_seekbar);

        screenButton.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        shareButton.setOnClickListener(this);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        findViewById(R.id.action_play_layout).setOnClickListener(this);

        // The extras must exist and hold one of the two keys, so the screen must be launched
        // through one of the starters; in instruction mode a missing instruction fails on getName
        // below.
        workoutSet = getIntent().getExtras().getParcelable("workoutSet");
        if (isInstructionMode()) {
            shareButton.setVisibility(View.VISIBLE);
            instruction = getIntent().getExtras().getParcelable("workout_action");
            workoutNameText.setText(instruction.getName());
            detailText.setText(instruction.getInsturction());
            videoUrl = instruction.getInstructionVideoUrl();
        } else {
            workoutNameText.setText(workoutSet.rep().name());
            detailText.setText(workoutSet.rep().description());
            videoUrl = workoutSet.rep().instructionVideoUrl();
            shareButton.setVisibility(View.GONE);
        }
        // A blank URL skips loading entirely, so onPrepared never runs and the player stays idle.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(videoUrl)) {
            // The spinner is shown only for paths outside the app's files directory; local files
            // skip it, and onPrepared or onError hides it again.
            if (!videoUrl.startsWith(activity.getFilesDir().getPath()))
                loadingBar.setVisibility(View.VISIBLE);
            videoView.setVideoPath(videoUrl);
        }
        // The seek-complete listener is attached only if the view already holds a media player
        // once the path is set.
        if (videoView.getMediaplayer() != null) {
            videoView.getMediaplayer().setOnSeekCompleteListener(new PlayActionSeekCompleteListener(this));
        }
        videoView.setOnTouchListener(new PlayActionTouchListener(this));
        String workoutSetIdString =
                (isInstructionMode() ? instruction.getId() : workoutSet.id());
        StatisticReporter.reportReadWithType(activity, workoutSetIdString,
                "action_detail", "02-L-04", "");
        // Controls start hidden and appear only through showControls.
        hideControls();
    }

    // Without a workout set the activity shows a single instruction.
    private boolean isInstructionMode() {
        return workoutSet == null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The share button is visible only in instruction mode, so instruction is non-null
            // whenever this case runs.
            case R.id.share:
                getSupportFragmentManager().beginTransaction()
                        .add(InstructionShareFragment.newInstance(instruction), ShareDialogFragment.TAG).commitAllowingStateLoss();
                break;
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.action_play_layout:
                if (paused) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                // The flag flips after acting, so it records the state just chosen: a tap while
                // playing pauses and sets paused to true.
                paused = !paused;
                break;
            case R.id.control_action_screeen:
                fullscreenHelper.toggleOrientation();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        fullscreenHelper.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fullscreenHelper.stop();
    }

    @Override
    public void onBackPressed() {
        // The label depends on the mode: in set mode, a set id "s7" with rep id "r3" gives
        // "s7-s7-1-r3"; in instruction mode, id "i5" gives "0-0-1-i5".
        StatisticReporter.reportLeaveApp(this,
                (isInstructionMode() ? "0-0-1-" + instruction.getId() :
                        (workoutSet.id() + "-" + workoutSet.id() + "-1-" + workoutSet.rep().id())),
                "close", "02");
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait gives a full-width video 210 dp tall with the title and text shown; otherwise
        // the video fills the screen and they are hidden, and the button's selected state marks
        // landscape.
        if (fullscreenHelper.portrait) {
            screenButton.setSelected(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenMetrics.INSTANCE.getScreenWidth(), ScreenMetrics.INSTANCE.dpToPx(210.0F));
            videoView.setLayoutParams(params);
            setInfoVisible(true);
        } else {
            screenButton.setSelected(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenMetrics.INSTANCE.getScreenWidth(), ScreenMetrics.INSTANCE.getScreenHeight());
            videoView.setLayoutParams(params);
            setInfoVisible(false);
        }
    }

    private void setInfoVisible(boolean visible) {
        if (visible) {
            workoutNameText.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            workoutNameText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Flips the flag instead of setting it, so after a video that played to the end, paused
        // becomes true and the next tap on the play area restarts playback.
        paused = !paused;
        playButton.setSelected(true);
    }

    final void pauseVideo() {
        videoView.pause();
        playButton.setSelected(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, R.string.error_loading_video, Toast.LENGTH_SHORT).show();
        loadingBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingBar.setVisibility(View.GONE);
        // The seek bar range is the duration in milliseconds, matching the positions that
        // onProgressChanged passes to seekTo.
        progressSeekBar.setMax(videoView.getDuration());
        updateTimer(videoView.getDuration());
        playVideo();
        // Starts the progress update cycle only once the video is prepared.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    final void playVideo() {
        videoView.start();
        playButton.setSelected(false);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The position is read before pausing so that onResume can seek back to it; the paused
        // flag is left untouched, so a user's own choice survives the pause.
        savedPosition = videoView.getCurrentPosition();
        playButton.setSelected(true);
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resuming always seeks to the saved position and restarts playback, unless the paused
        // flag is set.
        videoView.seekTo(savedPosition);
        if (!paused) {
            playVideo();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the workout set is written here; onCreate reads its data from the intent extras.
        outState.putParcelable("workoutSet", workoutSet);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek; changes made in code arrive with fromUser false and do not
        // move playback.
        if (fromUser) {
            videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide so the controls stay visible while the user drags.
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Restarts the same five-second hide delay used by showControls once the drag ends.
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
    }

    /**
     * Turns milliseconds into hours, minutes and seconds: 3725000 gives 3725 s, then 62 min and 1
     * h, and the remainders leave 5 s and 2 min, shown as "01:02:05".
     */
    void updateTimer(int duration) {
        int second = duration / 1000;
        int minute = second / 60;
        int hour = minute / 60;
        second = second % 60;
        minute = minute % 60;
        timerText.setText(String.format("%02d:%02d:%02d", hour, minute, second));
    }

    // Shows the controls and hides them again after five seconds.
    final void showControls() {
        // Removing any queued hide first keeps only one pending hide, so repeated calls extend the
        // five seconds rather than stacking timers.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000L);
        controlLayout.setVisibility(View.VISIBLE);
    }

    final void hideControls() {
        controlLayout.setVisibility(View.GONE);
    }
}
