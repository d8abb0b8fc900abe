/*
 * Plays a course automatically from a list of media items, one item at a time: workout sets run
 * their video with spoken tips, a 3-second ready countdown and a count-up stopwatch, while runs of
 * relax items merge into one rest timer. loadCurrentMedia binds the item at currentIndex to the
 * views, and advanceToNext increments the index and then either binds again or completes the
 * course. Static helpers that take the activity react to elapsed milliseconds and playback events:
 * they announce cues, end timed sets and switch from the ready countdown to the set timer.
 * playState, countdownTimer, pausedByUser and the progress counters are shared by these paths. The
 * pause state, the tips and the sound dialog all pause through pausePlayback, and resumeFromPause
 * undoes it. The same timer shows in playPauseView in portrait and in the lazily inflated pause
 * panel in landscape.
 */
package com.privira.app.activity.course;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.course.ui.CoursePlayPauseView;
import com.privira.app.course.ui.CourseProgressView;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.fragment.course.CourseSoundDialogFragment;
import com.privira.app.fragment.course.CourseSoundListener;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.AssetLocation;
import com.privira.app.util.MusicPlayer;
import com.privira.app.util.OrientationSensor;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.TypefaceCache;
import com.privira.app.util.ViewAnimators;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.stopwatch.Stopwatch;
import com.privira.app.stopwatch.StopwatchFactory;
import com.privira.app.stopwatch.StopwatchListenerAdapter;
import com.privira.app.stopwatch.TimerConfig;
import com.privira.app.view.CourseVideoView;
import com.privira.app.view.MediaPlayerCallback;
import com.privira.app.view.ReverseTimerView;
import com.privira.app.view.RoundProgressBar;
import com.privira.app.view.TimerStyle;

import java.util.ArrayList;

public class CoursePlayAutoActivity extends BaseCoursePlayActivity
        implements View.OnClickListener {

    protected ImageView previousButton;
    protected ImageView backButton;
    protected TextView readyText;
    protected TextView setDetailText;
    protected TextView setStatusText;
    protected TextView readyTimeText;
    protected TextView nextSetNameText;
    protected RoundProgressBar roundProgress;
    protected CourseProgressView courseProgress;
    protected CoursePlayPauseView playPauseView;
    protected CourseVideoView videoView;
    protected ReverseTimerView timerView;
    /**
     * Guards showControls so its show animation does not run again while the controls are already
     * on screen.
     */
    protected boolean controlsVisible;
    /**
     * Set once the five-second end prompt of a "duration" set has played; from then on
     * announceElapsed stops the tick labels and tip voices for that set, and loadCurrentMedia
     * clears it for each new item.
     */
    protected boolean durationPromptPlayed;
    // 1: ready countdown, 2: set running, 4: set tips playing, 5: set tips paused
    protected int playState;
    protected int elapsedOffset;
    /**
     * Progress of finished items; loadCurrentMedia and completeCourse add segmentProgress to it.
     */
    protected int totalProgress;
    /**
     * Progress of the current item only; loadCurrentMedia folds it into totalProgress and then
     * zeroes it.
     */
    protected int segmentProgress;
    protected int segmentOffset;
    protected TextView pauseStatusText;
    protected TextView pauseTitleText;
    protected TextView pauseSetNameText;
    protected TextView skipRelaxText;
    protected View bottomControlLayout;
    /**
     * When true, the next onResume that has no rest timer on screen clears it and advances to the
     * next item.
     */
    public boolean resumePending;
    /**
     * Created on the first tap of the audio switch and reused after that;
     * updateLayoutForOrientation keeps its layout mode in step with the orientation.
     */
    protected CourseSoundDialogFragment audioFragment;
    View topShadowView;
    boolean musicEnabled;
    /**
     * Fade-out of the first-play guide; it is created only when markOnce passes in onCreate, and
     * updateLayoutForOrientation starts it in landscape.
     */
    ObjectAnimator guideAnimator;
    private View tipsView;
    /**
     * Holds whichever stopwatch is current: the delayed ready countdown from startPauseTimer or
     * the count-up set timer from startWorkoutTimer. Each one replaces the previous after
     * cancelCountdown has stopped it.
     */
    protected Stopwatch countdownTimer;
    /**
     * Blocks resumeFromPause and showPlayingControls while the user has paused, the sound dialog
     * is open or the activity is paused; onResume clears it.
     */
    protected boolean pausedByUser;
    /**
     * Posted 5 s after the controls are shown in landscape; showControls and hideControls both
     * remove it first, so only one hide is ever pending.
     */
    protected DeferredAutoRunnable hideControlsTask;
    /**
     * Shared by the pause panel's timerView and by playPauseView for the 3-second ready countdown;
     * getReadyTimerListener builds it on first use.
     */
    protected StopwatchListenerAdapter countdownListener;
    /**
     * Listener for the rest timer, built for the first relax item and reused for later ones.
     */
    protected StopwatchListenerAdapter timerListener;
    OrientationSensor orientation;
    TextView setCompleteText;
    private View closePlayView;
    private TextView tipsNameText;
    private TextView tipsDescriptionText;
    private View nextLayout;
    protected View horizontalContentLayout;
    protected RelativeLayout videoControlLayout;
    protected RelativeLayout pauseLayout;
    protected View tipsLayout;
    protected ImageView nextButton;
    protected ImageView mediaSwitchButton;
    protected ImageView audioSwitchButton;
    /**
     * Runs delayed UI tasks on the thread that constructs the activity; onDestroy drops all of its
     * pending callbacks.
     */
    protected Handler handler = new Handler();
    private CourseSoundListener audioSelectListener = new AutoSoundSettingsListener(this);
    protected MediaPlayerCallback videoListener = new AutoMediaPlayerListener(this);

    /**
     * Voices timed cues for the playing set from the elapsed milliseconds. For types other than
     * repeat and relax, a "duration" set plays one of four end prompts when exactly 5000 ms
     * remain, for example a 30 s set at elapsed 25000. The prompt is picked by Math.random()*4
     * truncated to 0..3, and durationPromptPlayed is then set.
     */
    static SpannableString announceElapsed(CoursePlayAutoActivity activity, int elapsed) {
        if (!"repeatMax".equals(activity.currentType) && !"repeat".equals(activity.currentType)
                && !"relax".equals(activity.currentType)) {
            if (activity.currentMedia.getmDuration() * 1000 - elapsed == 5000 && "duration".equals(activity.currentType)) {
                activity.durationPromptPlayed = true;
                activity.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/set_end_prompt_") + (int) (Math.random() * 4.0)
                        + ".mp3");
            }
            // Until that prompt has played, each tick may add a spoken time label, when
            // formatTickLabel returns one. It may also add the tip voice at the index
            // toSegmentIndex derives, if that index lies inside the item's tip list.
            if (!activity.durationPromptPlayed) {
                String voiceName = TimeFormatter.formatTickLabel(elapsed);
                if (voiceName != null) {
                    activity.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/duration_") + voiceName + ".mp3");
                }
                int tipIndex = TimeFormatter.toSegmentIndex(elapsed);
                if (activity.currentMedia != null && tipIndex >= 0
                        && tipIndex < activity.currentMedia.getmTipVoicePathList().size()) {
                    activity.voicePlayer.play(activity.currentMedia.getmTipVoicePathList().get(tipIndex));
                }
            }
        } else {
            // Repeat-style and relax sets have no timed announcements; repeat counts are announced as
            // each clip is prepared.
            isRepeatSet(activity.currentMedia);
        }
        // The result is always null.
        return null;
    }

    /**
     * Ends timed sets: "duration" and "durationMax" items advance once the elapsed seconds reach
     * the item's duration. For example, 30000 ms gives 30.0 against a 30 s item. Because the test
     * is >= rather than equality, a tick that overshoots the exact value still advances.
     */
    static void checkDurationReached(CoursePlayAutoActivity activity, int elapsed) {
        if (("duration".equals(activity.currentType) || "durationMax".equals(activity.currentType))
                && elapsed / 1000.0F >= activity.currentMedia.getmDuration()) {
            activity.advanceToNext();
        }
    }

    /**
     * Resets the progress display 200 ms later through ResetProgressRunnable. For free-mode items
     * it also fades in the complete button unless that button is already visible.
     */
    static void showSetStarted(CoursePlayAutoActivity activity) {
        activity.handler.postDelayed(new ResetProgressRunnable(activity), 200L);
        if (activity.isFreeMode() && activity.setCompleteText.getVisibility() != View.VISIBLE) {
            activity.toggleCompleteButton();
        }
    }

    /**
     * Switches from the ready countdown to the set itself. The ready stopwatch is stopped before a
     * new count-up stopwatch with no start delay replaces it in countdownTimer, so later pauses
     * and resumes act on the set timer.
     */
    static void startWorkoutTimer(CoursePlayAutoActivity activity) {
        activity.cancelCountdown();
        activity.playState = 2;
        // The set's clip plays from its start, prepared anew: onPrepared then moves playState 2 to
        // 3, from which on each loop of a counted set counts.
        activity.videoView.openVideo();
        TimerConfig config = new TimerConfig();
        config.countDown = false;
        Stopwatch stopwatch = StopwatchFactory.create(config);
        stopwatch.listener = new AutoPlayTimerCallback(activity);
        activity.countdownTimer = stopwatch;
        activity.countdownTimer.startDelay = 0;
        activity.countdownTimer.start();
    }

    /**
     * Unless the user has paused, puts the controls into their playing look: media switch
     * selected, pause panel gone and playPauseView at status 0.
     */
    static void showPlayingControls(CoursePlayAutoActivity activity) {
        if (!activity.pausedByUser) {
            activity.mediaSwitchButton.setSelected(true);
            activity.pauseLayout.setVisibility(View.GONE);
            activity.playPauseView.applyStatus(0);
        }
    }

    /**
     * Restarts what pausePlayback stopped, but only when neither playPauseView nor the pause panel
     * is on screen and the user has not paused. Paused voice tips resume (state 5 goes back to 4).
     * The stopwatch restarts only in state 1 (ready countdown) or state 3, never in state 2, which
     * holds until the clip is prepared.
     */
    static void resumeFromPause(CoursePlayAutoActivity activity) {
        if (activity.playPauseView.getVisibility() == View.GONE
                && (activity.pauseLayout == null || activity.pauseLayout.getVisibility() == View.GONE)
                && !activity.pausedByUser) {
            activity.videoView.start();
            activity.mediaSwitchButton.setSelected(true);
            if (activity.playState == 4 || activity.playState == 5) {
                activity.playState = 4;
                activity.voicePlayer.resume();
            }
            activity.sendPlayMusicBroadcast();
            if (activity.countdownTimer != null && (activity.playState == 3 || activity.playState == 1)) {
                activity.countdownTimer.start();
            }
            if (activity.musicEnabled) {
                activity.musicPlayer.resume();
            }
            activity.resumeTimers();
        }
    }

    /**
     * Builds the launch intent; the media list and the course travel as extras under the base
     * class's keys.
     */
    public static Intent createIntent(Context context, ArrayList<MediaItemModel> mediaList, BasicCourseModel course) {
        Intent intent = new Intent(context, CoursePlayAutoActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, mediaList);
        intent.putExtra(EXTRA_COURSE, course);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation sensor is a shared instance: onStart and onStop start and stop it, and
        // onDestroy clears it.
        orientation = com.privira.app.util.OrientationSensor.getInstance();
        hideControlsTask = new DeferredAutoRunnable(this);

        setContentView(com.privira.app.R.layout.activity_course_play_auto);

        // Player, timers and course data are set up before the views are bound, and before
        // selectMedia and loadCurrentMedia read currentIndex and mediaList further down.
        initPlayer();
        initTimers();
        initCourseData();

        // The tips stub is inflated here, before the lookups of the close view, the name and the
        // description that live inside it.
        tipsLayout = ((ViewStub) findViewById(com.privira.app.R.id.viewStubTipsLayout)).inflate();

        View tipsCloseView = findViewById(com.privira.app.R.id.tipsClose);

        tipsNameText = (TextView) findViewById(com.privira.app.R.id.currentTipsName);
        tipsDescriptionText = (TextView) findViewById(com.privira.app.R.id.currentDescription);

        tipsCloseView.setOnClickListener(new AutoPlayPauseClickListener(this));

        videoControlLayout = (RelativeLayout) findViewById(com.privira.app.R.id.video_control_layout);

        bottomControlLayout = findViewById(com.privira.app.R.id.control_layout_bottom);
        horizontalContentLayout = findViewById(com.privira.app.R.id.horizontalContentLayout);
        nextButton = (ImageView) findViewById(com.privira.app.R.id.next_workoutset);
        mediaSwitchButton = (ImageView) findViewById(com.privira.app.R.id.workout_media_switcher);
        audioSwitchButton = (ImageView) findViewById(com.privira.app.R.id.workout_audio_switcher);
        setDetailText = (TextView) findViewById(com.privira.app.R.id.current_workoutset_detail);
        setStatusText = (TextView) findViewById(com.privira.app.R.id.current_workoutset_status);
        readyTimeText = (TextView) findViewById(com.privira.app.R.id.workout_en_ready_time);
        nextSetNameText = (TextView) findViewById(com.privira.app.R.id.next_workoutset_name);
        setCompleteText = (TextView) findViewById(com.privira.app.R.id.currentSetComplete);
        topShadowView = findViewById(com.privira.app.R.id.courseTopShadow);
        tipsView = findViewById(com.privira.app.R.id.tipsView);
        previousButton = (ImageView) findViewById(com.privira.app.R.id.previous_workoutset);
        backButton = (ImageView) findViewById(com.privira.app.R.id.action_bar_back);
        readyText = (TextView) findViewById(com.privira.app.R.id.workout_en_ready);
        roundProgress = (RoundProgressBar) findViewById(com.privira.app.R.id.roundProgressBar);
        courseProgress = (CourseProgressView) findViewById(com.privira.app.R.id.courseProgressView);
        playPauseView = (CoursePlayPauseView) findViewById(com.privira.app.R.id.coursePlayPauseView);
        nextLayout = findViewById(com.privira.app.R.id.nextLayout);
        videoView = (CourseVideoView) findViewById(com.privira.app.R.id.video_view);

        // Both switches start selected, meaning audio on and media playing; pausePlayback
        // deselects the media switch, and onClick pauses only while it is selected.
        audioSwitchButton.setSelected(true);
        mediaSwitchButton.setSelected(true);

        videoView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        tipsView.setOnClickListener(this);
        mediaSwitchButton.setOnClickListener(this);
        audioSwitchButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        videoControlLayout.setOnClickListener(this);
        setCompleteText.setOnClickListener(this);

        playPauseView.setOnTimerClickListener(this);
        playPauseView.setOnSkipClickListener(this);
        playPauseView.setOnTipsClickListener(this);
        courseProgress.setOnTipsClickListener(this);
        courseProgress.setOnCompleteClickListener(this);

        // One listener object receives the info, error, prepared and completion events of the
        // video view.
        videoView.setOnInfoListener(videoListener);
        videoView.setOnErrorListener(videoListener);
        videoView.setOnPreparedListener(videoListener);
        videoView.setOnCompletionListener(videoListener);

        readyTimeText.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(activity));
        setStatusText.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(activity));
        readyText.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(activity));
        // The ready label starts at the same 3000 ms that the ready countdown uses.
        readyTimeText.setText(formatTime(3000));

        initLabels();

        // The first item is selected and bound only after every view exists, since
        // loadCurrentMedia writes into many of them.
        selectMedia(true, currentIndex);
        loadCurrentMedia();
        updateMusicIcon();
        showControls();

        // The first-play guide shows when markOnce reports true for its key.
        // updateLayoutForOrientation starts the guide's fade-out in landscape, and
        // ViewHideAnimListener handles the guide view when the fade ends.
        if (AppPreferences.INSTANCE.markOnce("first_play_course")) {
            ViewStub viewStub = (ViewStub) findViewById(com.privira.app.R.id.viewStubGuideLayout);
            View guideLayout = viewStub.inflate();
            guideLayout.setVisibility(View.VISIBLE);
            guideAnimator = ViewAnimators.alphaAnimator(guideLayout, 1f, 0f);
            guideAnimator.setDuration(300L);
            View startBt =  findViewById(com.privira.app.R.id.courseGuideSure);
            startBt.setOnClickListener(new CoursePlayAutoStartListener(this));
            guideAnimator.addListener(new ViewHideAnimListener(this, guideLayout));
        }
    }

    /**
     * Statuses 1, 2 and 3 are the ones applied for the pause state, the rest timer and the ready
     * countdown. In these states the timer panel has to follow the orientation.
     */
    private boolean isTimerActive() {
        return playPauseView.getStatus() == 1 || playPauseView.getStatus() == 2 || playPauseView.getStatus() == 3;
    }

    private void hideProgressViews() {
        playPauseView.setVisibility(View.GONE);
        courseProgress.setVisibility(View.GONE);
    }

    /**
     * A ViewStub can be inflated only once, so every caller checks pauseLayout for null first. All
     * fields bound here stay null until the first call.
     */
    private void inflatePauseLayout() {
        ViewStub pauseViewStub = (ViewStub) findViewById(R.id.viewstub_pause_layout);
        pauseLayout = (RelativeLayout) pauseViewStub.inflate();
        skipRelaxText = (TextView) findViewById(R.id.skip_relax);
        closePlayView = findViewById(R.id.close_play);
        pauseStatusText = (TextView) findViewById(R.id.pauseStatusNameHorizontal);
        pauseTitleText = (TextView) findViewById(R.id.pauseTitle);
        pauseSetNameText = (TextView) findViewById(R.id.pauseWorkoutSetName);
        timerView = (ReverseTimerView) findViewById(R.id.timer_view);
        timerView.setmModel(TimerStyle.TIMER);
        pauseLayout.setOnClickListener(this);
        timerView.setOnClickListener(this);
        skipRelaxText.setOnClickListener(this);
        closePlayView.setOnClickListener(this);
    }

    final boolean isTipsShowing() {
        return tipsLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Playback is paused before the tips appear, so video, voice and timers stop while the tips
     * are read.
     */
    public final void showTips() {
        pausePlayback();
        tipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closing the tips goes through audioSelectListener.onDismissed, the same listener that is
     * given to the sound dialog.
     */
    public final void hideTips() {
        audioSelectListener.onDismissed();
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Pauses both rest timer views first. Before the course has started, it fills the pause panel
     * with the current set's name and a close button, switches timerView to SWITCHER and applies
     * status 1. Portrait shows this state in playPauseView; landscape shows it in the pause panel
     * with the progress views hidden. pausePlayback runs in every case.
     */
    private void showPauseState() {
        if (pauseLayout == null) {
            inflatePauseLayout();
        }
        timerView.timer.pause();
        playPauseView.getTimerView().timer.pause();
        if (!isStarted) {
            pauseTitleText.setText(getString(R.string.current_workoutset_status));
            pauseSetNameText.setText(currentMedia.getmMediaName());
            skipRelaxText.setVisibility(View.GONE);
            timerView.setmModel(TimerStyle.SWITCHER);
            closePlayView.setVisibility(View.VISIBLE);
            playPauseView.applyStatus(1);
            if (orientation.portrait) {
                pauseLayout.setVisibility(View.GONE);
                playPauseView.setVisibility(View.VISIBLE);
            } else {
                hideProgressViews();
                pauseLayout.setVisibility(View.VISIBLE);
            }
            pauseStatusText.setText("调整好状态继续训练");
        }
        pausePlayback();
    }

    final boolean isFreeMode() {
        return "free".equals(currentType) || "freeMax".equals(currentType);
    }

    /**
     * Fades the complete button in or out over 400 ms, starting from its current alpha so an
     * interrupted fade does not jump. The listener receives the old visibility so it can act when
     * the fade ends.
     */
    final void toggleCompleteButton() {
        ObjectAnimator objectAnimator;
        boolean shown = setCompleteText.getVisibility() == View.VISIBLE;
        if (shown) {
            objectAnimator = ViewAnimators.alphaAnimator(setCompleteText, setCompleteText.getAlpha(), 0f);
        } else {
            objectAnimator = ViewAnimators.alphaAnimator(setCompleteText, setCompleteText.getAlpha(), 1f);
        }
        objectAnimator.setDuration(400L);
        objectAnimator.addListener(new AutoVisibilityAnimListener(this, shown));
        objectAnimator.start();
    }


    /**
     * Bind current media state to UI.
     */
    @Override
    protected final void loadCurrentMedia() {
        // Per-item state is reset first: the end prompt flag, the segment offset and
        // segmentProgress. segmentProgress is added to totalProgress before it is zeroed, so
        // finished items keep counting.
        durationPromptPlayed = false;
        segmentOffset = 0;
        totalProgress += segmentProgress;
        segmentProgress = 0;
        // The rest timers and the ready countdown are paused, and the music stopped, before the
        // new item is bound.
        pauseTimers();
        musicPlayer.stop();

        if (currentIndex < mediaList.size()) {
            // load the media model
            currentMedia = mediaList.get(currentIndex);
            courseProgress.setCurrentMediaModel(currentMedia);
            currentType = currentMedia.getmType();

            // Index 0 can never follow another set, so only a positive result names the next set
            // in the three labels.
            if (findNextSetIndex(currentIndex) > 0) {
                MediaItemModel nextSet = mediaList.get(findNextSetIndex(currentIndex));
                if(nextSet != null && findNextSetIndex(currentIndex) > 0){
                    nextSetNameText.setText(nextSet.getmMediaName());
                    courseProgress.setNextWorkoutName(nextSet.getmMediaName());
                    playPauseView.setNextWorkoutName(nextSet.getmMediaName());
                }
            }

            // Consecutive relax items collapse into one rest: their durations are summed up to the
            // next workout set. For example, relax items of 20 s and 10 s at indexes 5 and 6, with
            // a set at 7, give 30 s and the 30-second prompt. currentIndex becomes 6, so the next
            // advanceToNext lands on 7.
            if ("relax".equals(currentType)) {
                if (currentIndex < mediaList.size()) {
                    int nextActionIndex = findNextSetIndex(currentIndex);
                    // With no workout set left after the rest, the course is completed without
                    // playing the rest.
                    if (nextActionIndex == -1) {
                        // no workout set follows this relax set
                        completeCourse();
                    } else {
                        // rest duration used for the rest prompt
                        int relaxDuration = 0;
                        for (int i = currentIndex; i < nextActionIndex && i < mediaList.size(); i++) {
                            relaxDuration += mediaList.get(i).getmDuration();
                        }
                        currentIndex = nextActionIndex - 1;

                        // A total of zero or less skips the rest at once.
                        if (relaxDuration <= 0) { // skip directly to the next set
                            advanceToNext();
                        } else {
                            // Totals of 60, 30, 20 and 45 s each have their own spoken prompt; any
                            // other total uses the generic one.
                            switch (relaxDuration) {
                                case 60: {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_60.mp3"));
                                    break;
                                }
                                case 30: {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_30.mp3"));
                                    break;
                                }
                                case 20: {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_20.mp3"));
                                    break;
                                }
                                case 45: {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_45.mp3"));
                                    break;
                                }
                                default: {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_unknown.mp3"));
                                    break;
                                }
                            }

                            if (pauseLayout == null) {
                                inflatePauseLayout();
                            }

                            // Landscape shows the rest in the pause panel; portrait shows it in
                            // playPauseView through status 2 further down.
                            if (orientation.portrait) {
                                pauseLayout.setVisibility(View.GONE);
                            } else {
                                pauseLayout.setVisibility(View.VISIBLE);
                            }
                            // The skip button is offered during the rest, while the close button
                            // is hidden.
                            skipRelaxText.setVisibility(View.VISIBLE);
                            closePlayView.setVisibility(View.GONE);
                            // When another set follows, the panel shows its name from
                            // nextActionIndex; otherwise only the title changes.
                            if (findNextSetIndex(currentIndex) != -1) {
                                pauseStatusText.setText("休息一下");
                                pauseTitleText.setText("下一个动作");
                                pauseSetNameText.setText(mediaList.get(nextActionIndex).getmMediaName());
                            } else {
                                pauseTitleText.setText("最后一个动作");
                            }
                            // Both timer views count down the same rest in milliseconds; 30 s
                            // becomes 30000.
                            timerView.setmTimerDuration(relaxDuration * 1000);
                            timerView.setmModel(TimerStyle.TIMER);
                            ReverseTimerView relaxTimerView = timerView;
                            if (timerListener == null) {
                                timerListener = new CoursePlayAutoPlaybackListener(this);
                            }
                            relaxTimerView.setOnTimerListener(timerListener);
                            timerView.timer.start();
                            playPauseView.setTimerDuration(relaxDuration * 1000);
                            playPauseView.applyStatus(2);
                            if (!orientation.portrait) {
                                hideProgressViews();
                            }
                        }
                    }
                }
            } else {
                // workout sets (time based sets, amrap, etc)
                // load video
                videoView.setVideoPath(currentMedia.getmVideoPath());
                setDetailText.setText(currentMedia.getmMediaName());
                setStatusText.setText("预备");
                readyTimeText.setVisibility(View.GONE);

                courseProgress.setCurrentWorkoutName(currentMedia.getmMediaName());
                playPauseView.setCurrentWorkoutName(currentMedia.getmMediaName());

                updateNextLayout();

                // ShowCountdownRunnable triggers the ready countdown display 200 ms later.
                handler.postDelayed(new ShowCountdownRunnable(this), 200);

                // A complete button left over from the previous item is faded out.
                if (setCompleteText.getVisibility() == View.VISIBLE) {
                    toggleCompleteButton();
                }

                // State 4 marks the set's tip voices as playing, so pausePlayback can pause them
                // (state 5) and resumeFromPause can resume them. The two flags tell
                // getSetTipVoicePaths whether this item is the first or the last of the list.
                playState = 4;
                voicePlayer.playAll(currentMedia.getSetTipVoicePaths(
                        currentIndex == 0,
                        currentIndex == mediaList.size() - 1));

                // The completion listener is attached after playAll has started the tips.
                voicePlayer.completionListener = new AutoResetPlaybackListener(this);

                tipsNameText.setText(currentMedia.getmMediaName());
                tipsDescriptionText.setText(currentMedia.getmMediaDescription());

            }
        }

        // enable/disable previous and next buttons
        if (findPreviousSetIndex(currentIndex) == -1) {
            //disable previous
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
        // Hidden buttons use INVISIBLE, which keeps their space in the layout.
        if (findNextSetIndex(currentIndex) == -1) {
            // this is the last workout set in the course
            nextButton.setVisibility(View.INVISIBLE);

            courseProgress.setNextWorkoutLab("最后一个动作");
            playPauseView.setNextWorkoutLab("最后一个动作");
        } else {
            nextButton.setVisibility(View.VISIBLE);
            courseProgress.setNextWorkoutLab("下一个动作");
            playPauseView.setNextWorkoutLab("下一个动作");
        }

        // The audio switch is hidden during a rest.
        if ("relax".equals(currentType)) {
            audioSwitchButton.setVisibility(View.INVISIBLE);
        } else {
            audioSwitchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show or hide next workout set view with a nice animation.
     */
    final void updateNextLayout() {
        // The next-set panel appears when progress is close to the middle mark: within 5 units for
        // short sets and within 3 for others. For example, middle 20 and progress 16 leave a gap
        // of 4, which shows the panel for a short set and hides it otherwise. On the last item the
        // panel is always hidden.
        int progress = roundProgress.getProgress();
        int progressMax = roundProgress.getProgressMiddle();
        if (currentIndex < mediaList.size() - 1) {
            if (isShortSet(currentMedia)) {
                if (progressMax - progress <= 5) {
                    showNextLayout();
                } else {
                    hideNextLayout();
                }
            } else {
                if (progressMax - progress <= 3) {
                    showNextLayout();
                } else {
                    hideNextLayout();
                }
            }
        } else {
            hideNextLayout();
        }
    }

    /**
     * Slides the panel back to its resting position and lifts the round progress bar by the
     * panel's measured height. Both animations start from the current translations and run
     * together over 400 ms.
     */
    private void showNextLayout() {
        nextLayout.setVisibility(View.VISIBLE);
        ObjectAnimator panelAnimator = ViewAnimators.translationXAnimator(nextLayout, nextLayout.getTranslationX(), 0f);
        ObjectAnimator progressAnimator = ViewAnimators.translationYAnimator(roundProgress, roundProgress.getTranslationY(), -nextLayout.getMeasuredHeight());
        AnimatorSet spring = new AnimatorSet();
        spring.setDuration(400);
        spring.setInterpolator(new AccelerateInterpolator());
        spring.play(panelAnimator).with(progressAnimator);
        spring.start();
    }

    /**
     * The reverse of showNextLayout: the panel moves right by its own width and the progress bar
     * returns to 0.
     */
    private void hideNextLayout() {
        nextLayout.setVisibility(View.INVISIBLE);
        ObjectAnimator panelAnimator = ViewAnimators.translationXAnimator(nextLayout, nextLayout.getTranslationX(), nextLayout.getMeasuredWidth());
        ObjectAnimator progressAnimator = ViewAnimators.translationYAnimator(roundProgress, roundProgress.getTranslationY(), 0f);
        AnimatorSet spring = new AnimatorSet();
        spring.setDuration(400);
        spring.setInterpolator(new AccelerateInterpolator());
        spring.play(panelAnimator).with(progressAnimator);
        spring.start();
    }

    /**
     * Each progress setter mirrors its value to the round bar and to the course progress view, so
     * the two stay in step.
     */
    @Override
    protected final void setCurrentProgress(int value) {
        roundProgress.setProgress(value);
        courseProgress.setCourseProgress(value);
    }

    @Override
    protected final void setMiddleProgress(int value) {
        roundProgress.setProgressMiddle(value);
        courseProgress.setMiddleProgress(value);
    }

    @Override
    protected final void setMaxProgress(int value) {
        roundProgress.setMax(value);
        courseProgress.setMaxProgress(value);
    }

    /**
     * Go to next set.
     */
    final void advanceToNext() {
        // Past the last item, the completion prompt plays and the course is completed; otherwise
        // the next item is selected and bound.
        currentIndex++;
        if (currentIndex < mediaList.size()) {
            selectMedia(true, currentIndex);
            loadCurrentMedia();
        } else if (currentIndex >= mediaList.size()) {
            voicePlayer.play(AssetLocation.ASSETS.resolve("audio/workout_complete_prompt.mp3"));
            completeCourse();
        }
    }

    /**
     * Reports the total progress. Reached from the relax branch of loadCurrentMedia,
     * segmentProgress is already folded in and zeroed, so only finished items count. Reached from
     * advanceToNext, the last item's progress is added here.
     */
    private void completeCourse() {
        totalProgress += segmentProgress;
        updateProgress((float) totalProgress);
    }

    /**
     * Any pending auto-hide is cancelled first, so a fresh show restarts the 5-second timer. In
     * portrait the call returns before setting controlsVisible when the audio switch is visible.
     * In landscape with the switch visible, the flag is set and hideControls runs instead of the
     * show animation.
     */
    protected final synchronized void showControls() {
        handler.removeCallbacks(hideControlsTask);

        if (controlsVisible) {
            // do not re-animate if already shown
            return;
        }

        if (orientation.portrait && audioSwitchButton.getVisibility() == View.VISIBLE) {
            return;
        }
        controlsVisible = true;

        if (!orientation.portrait && audioSwitchButton.getVisibility() == View.VISIBLE) {
            hideControls();
            return;
        }
        // Over 400 ms the bottom bar slides up 75 dp into place, while the back button, top shadow
        // and audio switch fade in.
        AnimatorSet spring = new AnimatorSet();
        ObjectAnimator bottomBarAnimator = ViewAnimators.translationYAnimator(bottomControlLayout, ScreenMetrics.INSTANCE.dpToPx(75), 0f);
        ObjectAnimator backButtonAnimator = ViewAnimators.alphaAnimator(backButton, 0f, 1f);
        ObjectAnimator topShadowAnimator = ViewAnimators.alphaAnimator(topShadowView, 0f, 1f);
        ObjectAnimator audioSwitchAnimator = ViewAnimators.alphaAnimator(audioSwitchButton, 0f, 1f);
        spring.play(bottomBarAnimator).with(backButtonAnimator).with(audioSwitchAnimator).with(topShadowAnimator);
        spring.setDuration(400);
        spring.addListener(new ShowControlsAnimListener(this));
        spring.start();
        // Only landscape hides the controls again by itself, 5 s later.
        if (!orientation.portrait) {
            handler.postDelayed(hideControlsTask, 5000L);
        }
    }

    /**
     * Acts only in landscape, reversing the show animation: the bottom bar slides 75 dp down and
     * the other three views fade out.
     */
    protected final void hideControls() {
        handler.removeCallbacks(hideControlsTask);
        if (!orientation.portrait) {
            AnimatorSet spring = new AnimatorSet();
            ObjectAnimator bottomBarAnimator = ViewAnimators.translationYAnimator(bottomControlLayout, 0f, ScreenMetrics.INSTANCE.dpToPx(75));
            ObjectAnimator backButtonAnimator = ViewAnimators.alphaAnimator(backButton, 1f, 0f);
            ObjectAnimator topShadowAnimator = ViewAnimators.alphaAnimator(topShadowView, 1f, 0f);
            ObjectAnimator audioSwitchAnimator = ViewAnimators.alphaAnimator(audioSwitchButton, 1f, 0f);
            spring.play(bottomBarAnimator).with(backButtonAnimator).with(topShadowAnimator).with(audioSwitchAnimator);
            spring.setDuration(400);
            spring.addListener(new HideControlsAnimListener(this));
            spring.start();
        }
    }

    /**
     * Sets up the ready countdown, delayed by 3000 ms, as the current stopwatch. If the set's tips
     * are paused (state 5), the stopwatch is created but not started. playState still becomes 1,
     * so resumeFromPause starts it later.
     */
    protected final void startPauseTimer() {
        cancelCountdown();
        TimerConfig config = new TimerConfig();
        config.countDown = true;
        Stopwatch countdownTimer = StopwatchFactory.create(config);
        countdownTimer.listener = new AutoCountdownTimerCallback(this);
        countdownTimer.startDelay = 3000;
        this.countdownTimer = countdownTimer;
        if (playState != 5) {
            this.countdownTimer.start();
        }
        playState = 1;
    }

    /**
     * The ready countdown always stops; the rest timers pause only while the pause panel is on
     * screen in a timer mode.
     */
    private void pauseTimers() {
        cancelCountdown();
        if (pauseLayout != null && pauseLayout.getVisibility() == View.VISIBLE) {
            TimerStyle model = timerView.getmModel();
            if (model == TimerStyle.TIMER || model == TimerStyle.TIMER_WITH_UNIT) {
                timerView.timer.pause();
                if (playPauseView != null && playPauseView.getTimerView() != null) {
                    playPauseView.getTimerView().timer.pause();
                }
            }
        }
    }

    /**
     * Counterpart of pauseTimers: it restarts the rest timers under the same conditions.
     */
    final void resumeTimers() {
        if (pauseLayout != null && pauseLayout.getVisibility() == View.VISIBLE) {
            TimerStyle model = timerView.getmModel();
            if (model == TimerStyle.TIMER || model == TimerStyle.TIMER_WITH_UNIT) {
                timerView.timer.start();
                if (playPauseView != null && playPauseView.getTimerView() != null) {
                    playPauseView.getTimerView().timer.start();
                }
            }
        }
    }

    /**
     * The null checks let this run from onDestroy and before any stopwatch exists.
     */
    final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        if (courseProgress != null && courseProgress.getTimerView() != null) {
            courseProgress.getTimerView().timer.pause();
        }
    }

    /**
     * Shared pause path for the tips, the sound dialog and the pause state. Music broadcast,
     * video, voice tips in state 4 (moved to 5) and timers all pause, and the media switch is
     * deselected.
     */
    final void pausePlayback() {
        sendPauseMusicBroadcast();
        videoView.pause();
        mediaSwitchButton.setSelected(false);
        if (playState == 4) {
            playState = 5;
            voicePlayer.pause();
        }
        pauseTimers();
        // Music is paused only if its player exists and is playing.
        if (this.musicPlayer != null) {
            MusicPlayer musicPlayer = this.musicPlayer;
            if (musicPlayer.player != null ? musicPlayer.player.isPlaying() : false) {
                this.musicPlayer.pause();
            }
        }
    }

    /**
     * Sends the app's pause-music action as a broadcast.
     */
    private void sendPauseMusicBroadcast() {
        activity.sendBroadcast(new Intent("com.privira.app.action.pause.current.music"));
    }

    /**
     * Sends the matching play-music action as a broadcast.
     */
    final void sendPlayMusicBroadcast() {
        Intent intent = new Intent("com.privira.app.action.play.current.music");
        activity.sendBroadcast(intent);
    }

    /**
     * The icon counts as on when either the background music volume or the voice volume is
     * non-zero; both at 0 turn it off.
     */
    protected final void updateMusicIcon() {
        if (bgmVolume != 0.0f || voicePlayer.volume != 0.0f) {
            audioSwitchButton.setSelected(true);
        } else {
            audioSwitchButton.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
            case R.id.close_play: {
                onBackPressed();
                break;
            }
            case R.id.video_view: {
                showControls();
                break;
            }
            case R.id.workout_audio_switcher: {
                // The dialog opens only when no fragment with its tag is present. pausedByUser
                // keeps resumeFromPause from restarting playback behind the dialog. The code 1
                // means portrait and 2 landscape, as in updateLayoutForOrientation.
                if (getSupportFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG) == null) {
                    pausedByUser = true;
                    int orientation = this.orientation.portrait ? 1 : 2;
                    if (audioFragment == null) {
                        audioFragment = CourseSoundDialogFragment.newInstance(orientation);
                        audioFragment.listener = audioSelectListener;
                    }
                    audioFragment.setLayoutMode(orientation);
                    if (!audioFragment.isAdded()) {
                        // commitAllowingStateLoss avoids the state-loss exception if the activity
                        // has already saved its state. executePendingTransactions adds the
                        // fragment at once, so isAdded is current on the next tap.
                        getSupportFragmentManager().beginTransaction().add(audioFragment, CourseSoundDialogFragment.TAG).commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                    }
                    pausePlayback();
                }
                break;
            }
            case R.id.tipsView: {
                // Tips cannot be opened during a rest (status 2).
                if (playPauseView.getStatus() != 2) showTips();
                break;
            }
            case R.id.currentSetComplete: {
                setCompleteText.setVisibility(View.INVISIBLE);
                advanceToNext();
                break;
            }
            case R.id.workout_media_switcher: {
                // Only a selected switch, meaning media is playing, leads to the pause state.
                if (mediaSwitchButton.isSelected()) {
                    showPauseState();
                }
                break;
            }
            case R.id.previous_workoutset: {
                playPreviousSet();
                break;
            }
            case R.id.next_workoutset: {
                playNextSet();
                break;
            }
            case R.id.readyView:
            // Starts the 3-second ready countdown on both timer views with one shared listener. It
            // also plays the countdown sound, disables the tips button and attaches a completion
            // listener to the music player.
            case R.id.timer_view: {
                skipRelaxText.setVisibility(View.GONE);
                timerView.setmModel(TimerStyle.TIMER);
                timerView.setmTimerDuration(3000);
                timerView.setOnTimerListener(getReadyTimerListener());
                timerView.timer.start();
                playPauseView.setOnTimerListener(getReadyTimerListener());
                playPauseView.applyStatus(3);
                playPauseView.setTimerDuration(3000);
                playPauseView.setTipsViewEnable(false);
                this.musicPlayer.play(AssetLocation.ASSETS.resolve("countdown321.mp3"));
                this.musicPlayer.completionListener = new AutoTipsEnableListener(this);
                if (!orientation.portrait) {
                    hideProgressViews();
                }
                break;
            }
            case R.id.pauseSkipRelax:
            case R.id.skip_relax: {
                // Skipping the rest resets the timer view.
                timerView.resetTimer();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Built once and shared, so both timer views report to the same listener.
     */
    @NonNull
    private StopwatchListenerAdapter getReadyTimerListener() {
        if (countdownListener == null) {
            countdownListener = new AutoTimerCallback(this);
        }
        return countdownListener;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so the auto-hide and the 200 ms
        // tasks cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        cancelCountdown();
        if (timerView != null) {
            timerView.timer.pause();
        }
        if (playPauseView != null && playPauseView.getTimerView() != null) {
            playPauseView.getTimerView().timer.pause();
        }
        releaseState();
        stopMusicService();
        videoView.release();
        // release reference to activity
        OrientationSensor orientation = this.orientation;
        OrientationSensor.instance = null;
        orientation.sensorManager = null;
        orientation.accelerometer = null;
        orientation.accelerometerListener = null;
        orientation.rotationSensorManager = null;
        orientation.rotationSensor = null;
        orientation.rotationListener = null;
        voicePlayer.stop();
        musicPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning clears the user pause. During a rest only the music broadcast resumes;
        // otherwise a pending advance runs once.
        pausedByUser = false;
        resumeTimers();
        if (playPauseView.getStatus() == 2) {
            sendPlayMusicBroadcast();
        } else if (resumePending) {
            resumePending = false;
            advanceToNext();
        }
        hideSystemUi();
        updateLayoutForOrientation();
    }

    @Override
    public void onPause() {
        // Leaving marks the activity as paused by the user. During a rest only the music is paused
        // and the rest timers keep running; otherwise the pause state is shown.
        pausedByUser = true;
        if (playPauseView.getStatus() == 2) {
            sendPauseMusicBroadcast();
        } else {
            showPauseState();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        // The sensor listens only between onStart and onStop.
        super.onStart();
        orientation.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        orientation.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * Portrait gives the video 212 dp and landscape the full screen height; the sound dialog gets
     * layout mode 1 or 2 to match.
     */
    private void updateLayoutForOrientation() {
        if (orientation.portrait) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
            lp.height = ScreenMetrics.INSTANCE.dpToPx(212);
            if (audioFragment != null) {
                audioFragment.setLayoutMode(1);
            }
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
            lp.height = ScreenMetrics.INSTANCE.getScreenHeight();
            if (audioFragment != null) {
                audioFragment.setLayoutMode(2);
            }

            if (guideAnimator != null) {
                guideAnimator.start();
            }
        }

        // The controls are shown again after every orientation change.
        showControls();

        // While a timer panel is active, portrait shows playPauseView and landscape the pause
        // panel, so the same timer moves between them. The tips title margin is 120 dp in portrait
        // or 30 dp in landscape.
        if (orientation.portrait) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipsNameText.getLayoutParams();
            lp.topMargin = ScreenMetrics.INSTANCE.dpToPx(120);
            courseProgress.setVisibility(View.VISIBLE);
            if (pauseLayout != null && isTimerActive()) {
                playPauseView.setVisibility(View.VISIBLE);
                pauseLayout.setVisibility(View.GONE);
            }
            videoControlLayout.setBackgroundResource(R.color.gray_f2f2f2);
            horizontalContentLayout.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipsNameText.getLayoutParams();
            lp.topMargin = ScreenMetrics.INSTANCE.dpToPx(30);
            hideProgressViews();
            if (pauseLayout != null && isTimerActive()) {
                pauseLayout.setVisibility(View.VISIBLE);
                playPauseView.setVisibility(View.GONE);
            }
            horizontalContentLayout.setVisibility(View.VISIBLE);
            videoControlLayout.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the tips first; only when no tips are showing does it leave the screen.
        if (isTipsShowing()) {
            hideTips();
        } else {
            super.onBackPressed();
        }
    }
}
