/*
 * Runs an auto-played workout course as a chain of items in the inherited workouts list, indexed
 * by currentIndex. loadCurrentItem sets up the video, texts and voice prompts for the item at that
 * index: a relax item opens the pause layout with a rest timer, and any other item plays its set
 * tip voices. advanceItem, skipToNextItem and the previous button move the index, always calling
 * updateProgress before loadCurrentItem so the round progress bar keeps a running total. playState
 * and the Stopwatch in currentSoundTask track which countdown or voice is active, so pausePlayback
 * and resumeAll can stop and restart the right players. Background music runs in MusicService,
 * started in onCreate and driven by broadcast intents.
 */
package com.privira.app.fragment.course;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.course.CoursePreviewActivity;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.service.course.MusicService;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.AssetLocation;
import com.privira.app.util.MusicPlayer;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.TextSpans;
import com.privira.app.util.ViewAnimators;
import com.privira.app.stopwatch.Stopwatch;
import com.privira.app.stopwatch.TimerConfig;
import com.privira.app.stopwatch.StopwatchFactory;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.CourseVideoView;
import com.privira.app.view.MediaPlayerCallback;
import com.privira.app.view.ReverseTimerView;
import com.privira.app.view.RoundProgressBar;
import com.privira.app.view.TimerStyle;

/**
 * Plays an auto workout course: the video of the current moving together with its voice prompts.
 */
public final class CoursePlayFragment extends BaseTrainingFragment implements View.OnClickListener {

    /**
     * Delays and lengths in milliseconds: hideControlsTask is posted after 5 s, status refresh
     * tasks after 200 ms, and READY_TIME is both the ready stopwatch's start delay and the 3 s
     * step timer.
     */
    static final int DELAY_HIDE_CONTROLS = 5000;
    static final int DELAY_STATUS_TIME_UPDATE = 200;
    static final int READY_TIME = 3000;

    /**
     * Values for playState and nextState; STATE_TIME_PAUSE marks set voices paused by
     * pausePlayback, which resumeAll turns back into STATE_MEDIA_OF_SET.
     */
    static final int STATE_COUNT_DOWN_VOICE = 1;
    static final int STATE_TIMER_COUNT_DOWN = 2;
    static final int STATE_RELAX_COUNT_DOWN = 3;
    static final int STATE_MEDIA_OF_SET = 4;
    static final int STATE_TIME_PAUSE = 5;
    /**
     * voicePlayer speaks set, tip, rest and end prompts; countdownPlayer only plays the 3-2-1
     * clip, so each can be paused on its own.
     */
    MusicPlayer voicePlayer;
    MusicPlayer countdownPlayer;
    /**
     * Index into workouts of the item on screen; it may reach workouts.size() after the last item,
     * and code reading workouts clamps or bounds-checks it.
     */
    private int currentIndex;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Volume from 0 to 1 passed to MusicService; 0 when music is disabled or switched off.
     */
    float bgMusicVolume;
    boolean bgMusicEnabled;
    boolean bgMusicOn;
    private Intent musicIntent;
    /** Total progress of all the movings from 1 to this */
    private int totalProgress;
    /**
     * completedTime takes in pendingTime on each loadCurrentItem and in finishWorkout, and the sum
     * is what finishCourse receives.
     */
    int completedTime;
    int pendingTime;
    /**
     * Progress value of this moving, useful only to set start progress of progress bar.
     */
    int progressValue;
    /** Type of the current {@link MediaItemModel} */
    String mediaType;
    /**
     * Posted by showControls when it brings the controls back, so they hide again after
     * DELAY_HIDE_CONTROLS.
     */
    RefreshTask hideControlsTask;
    /**
     * Set once the random end-of-set prompt plays; from then until loadCurrentItem resets it,
     * playDurationVoice skips tick and tip voices.
     */
    boolean endPromptPlayed;
    Handler handler = new Handler();
    int tipCounter;
    Stopwatch currentSoundTask;
    /**
     * Only STATE_MEDIA_OF_SET and STATE_TIME_PAUSE let resumeAll resume voicePlayer;
     * STATE_COUNT_DOWN_VOICE and STATE_RELAX_COUNT_DOWN make it restart currentSoundTask.
     */
    int playState;
    int nextState;
    CourseSoundDialogFragment volumeDialog;
    boolean volumeDialogShown;
    boolean controlsAnimating;
    /**
     * Starts true, so the first showControls call, made at the end of onViewCreated, slides the
     * controls out.
     */
    boolean controlsShown = true;
    private CourseSoundListener volumeListener = new SoundSettingsListener(this);
    private MediaPlayerCallback playerListener = new MediaPlayerListener(this);

    /**
     * Clears the volume-dialog flag and returns false, so a caller can use the result as a boolean
     * in one expression.
     */
    static boolean resetVolumeDialogShown(CoursePlayFragment fragment) {
        fragment.volumeDialogShown = false;
        return false;
    }

    /**
     * Undoes pausePlayback step by step: video and music always resume, while voices, the sound
     * stopwatch, the rest timer and the 3-2-1 clip resume only if their own state shows they were
     * running.
     */
    static void resumeAll(CoursePlayFragment fragment) {
        fragment.resumeVideo();
        // A set paused by pausePlayback is in STATE_TIME_PAUSE; it moves back to
        // STATE_MEDIA_OF_SET before its voices resume.
        if (fragment.playState == STATE_MEDIA_OF_SET || fragment.playState == STATE_TIME_PAUSE) {
            fragment.playState = STATE_MEDIA_OF_SET;
            fragment.voicePlayer.resume();
        }
        fragment.resumeMusic();
        // The stopwatch is restarted here because pausePlayback stops it through pauseCountdown
        // and stopSound.
        if (fragment.currentSoundTask != null && (fragment.playState == STATE_RELAX_COUNT_DOWN
                || fragment.playState == STATE_COUNT_DOWN_VOICE)) {
            fragment.currentSoundTask.start();
        }
        fragment.resumeCountdown();
        // The ready countdown text is visible only while the 3-2-1 clip belongs on screen, so that
        // clip resumes only then.
        if (fragment.readyTimeText.getVisibility() == View.VISIBLE) {
            fragment.countdownPlayer.resume();
        }
    }

    /**
     * Sets nextState to paused and returns that same value.
     */
    static int markNextStatePaused(CoursePlayFragment fragment) {
        fragment.nextState = STATE_TIME_PAUSE;
        return STATE_TIME_PAUSE;
    }

    static SpannableString getSecondsText(CoursePlayFragment fragment, int duration) {
        return fragment.formatSecondsText(duration);
    }

    /**
     * Builds the localized current/total text; it returns null once the fragment is detached,
     * because getString and getResources need an attached context.
     */
    static SpannableString formatPercentage(CoursePlayFragment fragment, int current, int total) {
        SpannableString string;
        if (!fragment.isAdded()) {
            string = null;
        } else {
            String currentText = String.valueOf(current);
            String totalText = String.valueOf(total);
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0F,
                    fragment.getResources().getDisplayMetrics());
            // The 50sp size span covers the current value's digits plus one more character, e.g.
            // current 12 enlarges the first 3 characters of the formatted string.
            string = TextSpans.createSizeSpan(
                    fragment.getString(R.string.course_percentage_format, currentText, totalText),
                    0, currentText.length() + 1, (int) textSize);
        }
        return string;
    }

    /**
     * Changes music volume and on/off by a broadcast carrying the same extras that onCreate put in
     * the service start intent.
     */
    static void changeMusicVolume(CoursePlayFragment fragment, float volume, boolean enabled) {
        Intent intent = new Intent("com.privira.app.action.change.current.music.volume");
        intent.putExtra("com.privira.app.music.volume", volume);
        intent.putExtra("com.privira.app.music.enable", enabled);
        fragment.getActivity().sendBroadcast(intent);
    }

    static boolean isDurationType(MediaItemModel item) {
        return isDurationItem(item);
    }

    static boolean checkNearSegmentEnd(CoursePlayFragment fragment, boolean isDuration) {
        return fragment.isNearSegmentEnd(isDuration);
    }

    static void showNextButton(CoursePlayFragment fragment, boolean visible) {
        fragment.setNextButtonVisible(visible);
    }

    /**
     * Gives the remaining seconds of a timed item in 50sp text, or null for repeat and relax items
     * or when detached.
     */
    static SpannableString formatRemainingSeconds(CoursePlayFragment fragment, int time) {
        SpannableString string;
        if (fragment.isAdded() && !"repeatMax".equals(fragment.mediaType)
                && !"repeat".equals(fragment.mediaType) && !"relax".equals(fragment.mediaType)) {
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50.0F,
                    fragment.getResources().getDisplayMetrics());
            // Elapsed milliseconds are floored to whole seconds before subtracting, e.g. duration
            // 30 and time 12500 give 30 - 12 = 18; overrunning to 33000 gives -3, shown as 3
            // because of Math.abs.
            int remaining = fragment.currentItem.getmDuration() - time / 1000;
            string = new SpannableString(String.valueOf(Math.abs(remaining)));
            string.setSpan(new AbsoluteSizeSpan(textSize), 0, string.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            string = null;
        }
        return string;
    }

    static void postStatusUpdate(CoursePlayFragment fragment) {
        fragment.handler.postDelayed(new RepeatResetTask(fragment), DELAY_STATUS_TIME_UPDATE);
    }

    /**
     * Plays the voice prompts that belong to the given elapsed time of the current moving.
     */
    static SpannableString playDurationVoice(CoursePlayFragment fragment, int time) {
        if (fragment.isAdded()) {
            if (!"repeatMax".equals(fragment.mediaType) && !"repeat".equals(fragment.mediaType)
                    && !"relax".equals(fragment.mediaType)) {
                // Fires only when exactly 5000 ms are left and the type is plain "duration" (not
                // durationMax), e.g. a 30 s item at time 25000; Math.random() * 4 cast to int
                // picks suffix 0 to 3.
                if (fragment.currentItem.getmDuration() * 1000 - time == 5000
                        && "duration".equals(fragment.mediaType)) {
                    fragment.endPromptPlayed = true;
                    fragment.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/set_end_prompt_")
                            + (int) (Math.random() * 4.0) + ".mp3");
                }
                // Checked after the block above, so the tick that plays the end prompt speaks
                // nothing else.
                if (!fragment.endPromptPlayed) {
                    String voiceName = TimeFormatter.formatTickLabel(time);
                    if (voiceName != null) {
                        fragment.voicePlayer.play(AssetLocation.ASSETS.resolve("audio/duration_")
                                + voiceName + ".mp3");
                    }
                    // Tip voices are matched to the time segment index, and indexes outside the
                    // item's tip list are skipped.
                    int tipIndex = TimeFormatter.toSegmentIndex(time);
                    if (fragment.currentItem != null && tipIndex >= 0
                            && tipIndex < fragment.currentItem.getmTipVoicePathList().size()) {
                        fragment.voicePlayer.play(
                                fragment.currentItem.getmTipVoicePathList().get(tipIndex));
                    }
                }
            } else {
                isRepeatItem(fragment.currentItem);
            }
        }
        return null;
    }

    /**
     * Stops any earlier stopwatch, then starts the video together with a count-up stopwatch with
     * no delay, whose ProgressCallback receives elapsed time.
     */
    static void startTimerCountdown(CoursePlayFragment fragment) {
        fragment.stopSound();
        fragment.playState = STATE_TIMER_COUNT_DOWN;
        fragment.videoView.start();
        TimerConfig config = new TimerConfig();
        // countDown false makes this stopwatch count up from zero, unlike the ready countdown.
        config.countDown = false;
        Stopwatch stopwatch = StopwatchFactory.create(config);
        stopwatch.listener = new ProgressCallback(fragment);
        fragment.currentSoundTask = stopwatch;
        fragment.currentSoundTask.startDelay = 0;
        fragment.currentSoundTask.start();
    }

    /**
     * Elapsed milliseconds are compared as float seconds, so a 30 s item advances at time 30000
     * and not at 29999, which is 29.999.
     */
    static void checkDurationEnd(CoursePlayFragment fragment, int time) {
        if (("duration".equals(fragment.mediaType) || "durationMax".equals(fragment.mediaType))
                && time / 1000.0F >= fragment.currentItem.getmDuration()) {
            fragment.advanceItem();
        }
    }

    static void skipToMusic(CoursePlayFragment fragment, int index) {
        Intent intent = new Intent("com.privira.app.action.specified.music");
        intent.putExtra("com.privira.app.muusic.skip.index", index);
        fragment.getActivity().sendBroadcast(intent);
    }

    /**
     * Prepares a counting-down stopwatch with a READY_TIME start delay and CountdownCallback.
     */
    static void startReadyCountdown(CoursePlayFragment fragment) {
        fragment.stopSound();
        TimerConfig config = new TimerConfig();
        config.countDown = true;
        Stopwatch stopwatch = StopwatchFactory.create(config);
        stopwatch.listener = new CountdownCallback(fragment);
        stopwatch.startDelay = READY_TIME;
        fragment.currentSoundTask = stopwatch;
        // While paused the stopwatch is created but not started; playState still becomes
        // STATE_COUNT_DOWN_VOICE, so resumeAll starts it later.
        if (fragment.playState != STATE_TIME_PAUSE) {
            fragment.currentSoundTask.start();
        }
        fragment.playState = STATE_COUNT_DOWN_VOICE;
    }

    /**
     * Clears the animation guard that showControls checks, and returns false.
     */
    static boolean resetControlsAnimating(CoursePlayFragment fragment) {
        fragment.controlsAnimating = false;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voicePlayer = MusicPlayer.create();
        countdownPlayer = MusicPlayer.create();
        // currentIndex starts at the index findNextWorkout returns for -1; elsewhere in this class
        // a result of -1 means there is no such item.
        currentIndex = findNextWorkout(-1);
        preferences = AppPreferences.INSTANCE.getCourseSoundPrefs();
        preferencesEditor = preferences.edit();
        hideControlsTask = new RefreshTask(this);
        bgMusicEnabled = preferences.getBoolean("course_bgmusic_sound_is_open", true);
        bgMusicOn = preferences.getBoolean("course_bgmusic_sound_is_on", true);
        if (bgMusicEnabled) {
            // Stored progress is 0 to 100, default 50, so the volume defaults to 0.5; it drops to
            // 0 when music is disabled or switched off.
            bgMusicVolume = preferences.getFloat("course_bgmusic_sound_progress", 50) / 100;
            if (!bgMusicOn) {
                bgMusicVolume = 0;
            }
        } else {
            bgMusicVolume = 0;
        }
        // The voice volume maps the same way, default 80 giving 0.8, or 0 when voice prompts are
        // disabled.
        final boolean order_enabled = preferences
                .getBoolean("course_order_sound_is_open",
                        true);
        if (order_enabled) {
            float v = preferences
                    .getFloat("course_order_sound_progress",
                            80);
            voicePlayer.setVolume(v / 100);
        } else {
            voicePlayer.setVolume(0);
        }
        // The service gets the resolved volume and one enable flag that is true only if music is
        // both enabled and on.
        musicIntent = new Intent(getActivity(), MusicService.class);
        musicIntent.putExtra("com.privira.app.music.volume", bgMusicVolume);
        musicIntent.putExtra("com.privira.app.music.enable", bgMusicEnabled && bgMusicOn);
        getActivity().startService(musicIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_play_auto, container, false);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        nextSetLayout = (LinearLayout) findViewById(R.id.next_workoutset_layout);
        videoControlLayout = (RelativeLayout) findViewById(R.id.video_control_layout);
        bottomControls = findViewById(R.id.control_layout_bottom);
        nextButton = (ImageView) findViewById(R.id.next_workoutset);
        mediaSwitcher = (ImageView) findViewById(R.id.workout_media_switcher);
        audioSwitcher = (ImageView) findViewById(R.id.workout_audio_switcher);
        currentDetailText = (TextView) findViewById(R.id.current_workoutset_detail);
        currentStatusText = (TextView) findViewById(R.id.current_workoutset_status);
        readyTimeText = (TextView) findViewById(R.id.workout_en_ready_time);
        nextNameText = (TextView) findViewById(R.id.next_workoutset_name);
        previousButton = (ImageView) findViewById(R.id.previous_workoutset);
        backButton = (ImageView) findViewById(R.id.action_bar_back);
        thumbnailView = (ImageView) findViewById(R.id.thumbnail_video_view);
        readyImage = (ImageView) findViewById(R.id.workout_en_ready);
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        videoView = (CourseVideoView) findViewById(R.id.video_view);
        audioSwitcher.setSelected(true);
        mediaSwitcher.setSelected(true);
        videoView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mediaSwitcher.setOnClickListener(this);
        audioSwitcher.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        currentDetailText.setOnClickListener(this);
        videoControlLayout.setOnClickListener(this);
        videoView.setOnInfoListener(playerListener);
        videoView.setOnErrorListener(playerListener);
        videoView.setOnPreparedListener(playerListener);
        videoView.setOnCompletionListener(playerListener);
        // formatSecondsText(3000) rounds up to "3".
        readyTimeText.setText(formatSecondsText(READY_TIME));
        // The bar maximum adds repeat counts and durations in seconds into one total; relax items
        // add nothing, e.g. repeat 10, relax 20, duration 30 gives a maximum of 40.
        int totalProgress = 0;
        for (int i = 0; i < workouts.size(); i++) {
            MediaItemModel itemModel = workouts.get(i);
            if (isRepeatItem(itemModel)) {
                totalProgress += itemModel.getmRepeatCount();
            } else if (isDurationItem(itemModel)) {
                totalProgress += itemModel.getmDuration();
            }
        }
        progressBar.setMax(totalProgress);
        // Passing currentIndex as both indexes takes updateProgress's same-index branch, which
        // starts the bar at 0 and sets the middle mark to the first item's amount.
        updateProgress(true, currentIndex);
        loadCurrentItem();
        refreshAudioSwitcher();
        showControls();
    }

    /**
     * A ViewStub can be inflated only once, so every caller checks that pauseLayout is null first;
     * until then all pause-layout view fields are null.
     */
    private void inflatePauseLayout() {
        ViewStub stub = (ViewStub) findViewById(R.id.viewstub_pause_layout);
        pauseLayout = (RelativeLayout) stub.inflate();
        pauseNameText = (TextView) findViewById(R.id.current_pause_workoutset_name);
        pauseStatusText = (TextView) findViewById(R.id.current_pause_workoutset_status);
        descriptionText = (TextView) findViewById(R.id.course_description);
        skipRelaxText = (TextView) findViewById(R.id.skip_relax);
        timerView = (ReverseTimerView) findViewById(R.id.timer_view);
        relaxPanel = findViewById(R.id.relaxLayout);
        relaxNameText = (TextView) findViewById(R.id.nextWorkoutName);
        pauseLayout.setOnClickListener(this);
        timerView.setOnClickListener(this);
        skipRelaxText.setOnClickListener(this);
        findViewById(R.id.close_play).setOnClickListener(this);
        if (currentItem != null) {
            descriptionText.setText(currentItem.getmMediaDescription());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rest or step timer only if the pause layout is visible in a timer mode; the
        // plain pause screen keeps it stopped.
        resumeCountdown();
        hideSystemUi();
    }

    private void stopMusicService() {
        getActivity().stopService(musicIntent);
    }

    /**
     * Whether the current moving is close to the end of its segment while more movings follow,
     * so that the "visit next" button should be shown.
     */
    private boolean isNearSegmentEnd(boolean isDuration) {
        // progressMiddle holds the end of the current item and progress its start, so right after
        // updateProgress their gap is the item's own amount, e.g. a 4 s item gives 4, which is
        // under 5.
        final int progress = progressBar.getProgress();
        final int progressMiddle = progressBar.getProgressMiddle();
        // The last item never shows the next button, however close to its end.
        if (currentIndex < workouts.size() - 1) {
            if (isDuration) {
                return progressMiddle - progress < 5;
            } else {
                return progressMiddle - progress < 3;
            }
        }
        return false;
    }

    /**
     * The next-item layout and the progress bar take turns: sliding the layout in over 400 ms
     * hides the bar, and hiding the layout shows the bar again.
     */
    private void setNextButtonVisible(boolean visible) {
        if (visible) {
            nextSetLayout.setVisibility(View.VISIBLE);
            ObjectAnimator slideInAnimator = ViewAnimators
                    .translationXAnimator(nextSetLayout, nextSetLayout.getTranslationX(), 0);
            slideInAnimator.setDuration(400);
            slideInAnimator.setInterpolator(new DecelerateInterpolator());
            slideInAnimator.start();
            progressBar.setVisibility(View.GONE);
        } else {
            nextSetLayout.setVisibility(View.INVISIBLE);
            ObjectAnimator slideOutAnimator = ViewAnimators
                    .translationXAnimator(nextSetLayout, nextSetLayout.getTranslationX(),
                            nextSetLayout.getMeasuredWidth());
            slideOutAnimator.setDuration(400);
            slideOutAnimator.setInterpolator(new AccelerateInterpolator());
            slideOutAnimator.start();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts milliseconds to whole seconds rounded up, e.g. 2001 gives "3" and 0 gives "0";
     * returns null when detached.
     */
    private SpannableString formatSecondsText(int duration) {
        if (!isAdded()) {
            return null;
        }
        final int timeText = (int) Math.ceil(duration / 1000.0);
        String str = Integer.toString(timeText);
        return new SpannableString(str);
    }

    /**
     * this is KEY point, call this each time to change activity's state based on current moving, to
     * show text of {@link #currentStatusText}, setup {@link #videoView}, etc.<br>
     * call this right after {@link #currentIndex} updates.
     */
    private void loadCurrentItem() {
        if (isAdded()) {
            // Per-item voice state is reset so the new item can play its end prompt and tips
            // again.
            endPromptPlayed = false;
            tipCounter = 0;
            completedTime += pendingTime;
            pendingTime = 0;
            // Stops the previous item's stopwatch and pauses a visible rest timer before the new
            // item is set up.
            pauseCountdown();
            if (currentIndex < workouts.size()) {
                currentItem = workouts.get(currentIndex);
                mediaType = currentItem.getmType();
                int nextWorkout = findNextWorkout(currentIndex);
                // Only an index above 0 updates the next-name text, so when no next item exists
                // (-1) the old name stays.
                if (nextWorkout > 0) {
                    MediaItemModel mediaItem = workouts.get(findNextWorkout(currentIndex));
                    if (mediaItem != null) {
                        nextNameText.setText(mediaItem.getmMediaName());
                    }
                }
                videoView.setVideoPath(currentItem.getmVideoPath());
                currentDetailText.setText(currentItem.getmMediaName());
                currentStatusText.setText(getResources().getString(R.string.course_ready));
                readyTimeText.setVisibility(View.GONE);
                // Decides from the new item whether the next-button layout or the progress bar
                // shows.
                setNextButtonVisible(isNearSegmentEnd(isDurationItem(currentItem)));
                handler.postDelayed(new CountdownTextTask(this), DELAY_STATUS_TIME_UPDATE);
                if ("relax".equals(mediaType)) {
                    if (isAdded() && currentIndex < workouts.size()) {
                        // whether there is any sets after current block, if no more block, finish
                        // this workout course
                        int nextIndex = findNextWorkout(currentIndex);
                        // With no workout after this rest, the course finishes without showing the
                        // rest screen.
                        if (nextIndex == -1) {
                            finishWorkout();
                        } else {
                            // Calculate rest time
                            int seconds = 0;
                            // Back-to-back relax items are merged into one rest, e.g. relax 20 and
                            // relax 10 at indexes 1 and 2 with the next workout at 3 give 30 s;
                            // currentIndex then becomes 2, so advanceItem after the rest moves to
                            // 3.
                            for (int i = currentIndex; i < nextIndex && i < workouts.size(); i++) {
                                seconds += workouts.get(i).getmDuration();
                            }
                            // reset currentIndex
                            currentIndex = nextIndex - 1;
                            // A rest of zero or fewer seconds is skipped at once.
                            if (seconds <= 0) {
                                advanceItem();
                            } else {
                                // Play rest audio
                                if ((seconds == 60) || (seconds == 30) || (seconds == 20)
                                        || (seconds == 45)) {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_" + seconds + ".mp3"));
                                } else {
                                    voicePlayer.play(AssetLocation.ASSETS.resolve("audio/rest_unknown.mp3"));
                                }
                                if (pauseLayout == null) {
                                    inflatePauseLayout();
                                }
                                skipRelaxText.setVisibility(View.VISIBLE);
                                if (findNextWorkout(currentIndex) != -1) {
                                    pauseStatusText.setText(getString(R.string.play_relax));
                                    pauseNameText.setVisibility(View.INVISIBLE);
                                    descriptionText.setVisibility(View.INVISIBLE);
                                    relaxPanel.setVisibility(View.VISIBLE);
                                    relaxNameText.setText(workouts.get(nextIndex).getmMediaName());
                                }
                                int previousWorkout = findPreviousWorkout(currentIndex);
                                if (previousWorkout != -1) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(workouts.get(
                                            previousWorkout).getmIconPath());
                                    thumbnailView.setImageBitmap(bitmap);
                                }
                                pauseLayout.setVisibility(View.VISIBLE);
                                thumbnailView.setVisibility(View.VISIBLE);
                                // The rest timer runs in milliseconds, with RestCallback attached
                                // and the unit style.
                                timerView.setmTimerDuration(seconds * 1000);
                                timerView.setmModel(TimerStyle.TIMER_WITH_UNIT);
                                timerView.setOnTimerListener(new RestCallback(this));
                                timerView.timer.start();
                            }
                        }
                    }
                } else {
                    // Non-relax items speak their set tips, and currentIndex tells the list
                    // whether this is the first and the last item.
                    playState = STATE_MEDIA_OF_SET;
                    voicePlayer.playAll(currentItem.getSetTipVoicePaths(currentIndex == 0,
                            currentIndex == workouts.size() - 1));
                    voicePlayer.completionListener = new ReleaseListener(this);
                }
            }
            // Previous and next buttons are hidden when findPreviousWorkout or findNextWorkout
            // returns -1, even after the relax branch has moved currentIndex.
            if (findPreviousWorkout(currentIndex) == -1) {
                previousButton.setVisibility(View.INVISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }
            if (findNextWorkout(currentIndex) == -1) {
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps totalProgress as the end of the item being entered and progressValue as its start; it
     * reads currentIndex as the old index, so callers must call it before assigning the new one.
     */
    private void updateProgress(boolean forward, int newIndex) {
        MediaItemModel currentItem = workouts.get(currentIndex);
        MediaItemModel nItem = workouts.get(newIndex);
        // Going forward, the old total becomes the new start and the new item's amount is added,
        // e.g. total 10 plus a 30 s item gives a start of 10 and an end of 40.
        if (currentIndex != newIndex) {
            if (forward) {
                progressValue = totalProgress;
                if (isRepeatItem(nItem)) {
                    totalProgress += nItem.getmRepeatCount();
                } else if (isDurationItem(nItem)) {
                    totalProgress += nItem.getmDuration();
                }
            } else {
                // Going back removes the current item's amount, e.g. 40 - 30 = 10; the start is
                // then 10 minus the earlier item's 10 repeats, giving 0.
                if (isRepeatItem(currentItem)) {
                    totalProgress -= currentItem.getmRepeatCount();
                } else if (isDurationItem(currentItem)) {
                    totalProgress -= currentItem.getmDuration();
                }
                int seconds = 0;
                if (isRepeatItem(nItem)) {
                    seconds = nItem.getmRepeatCount();
                } else {
                    seconds = nItem.getmDuration();
                }
                progressValue = totalProgress - seconds;
            }
        } else {
            // The same index is used on the first load and by advanceItem, which has already moved
            // currentIndex; both mean append the item at the current total.
            progressValue = totalProgress;
            if (isRepeatItem(currentItem)) {
                totalProgress += currentItem.getmRepeatCount();
            } else if (isDurationItem(currentItem)) {
                totalProgress += currentItem.getmDuration();
            }
        }
        // Both values are clamped to 0, so a negative start or end never reaches the bar.
        progressBar.setProgress(progressValue < 0 ? 0 : progressValue);
        progressBar.setProgressMiddle(totalProgress >= 0 ? totalProgress : 0);
    }

    private static boolean isDurationItem(MediaItemModel item) {
        return "duration".equals(item.getmType())
                || "durationMax".equals(item.getmType());
    }

    static boolean isRepeatItem(MediaItemModel item) {
        return "repeat".equals(item.getmType())
                || "repeatMax".equals(item.getmType());
    }

    /**
     * Moves to the next index, relax items included; past the end it plays the completion prompt
     * and finishes instead of loading.
     */
    final void advanceItem() {
        currentIndex++;
        if (currentIndex < workouts.size()) {
            updateProgress(true, currentIndex);
            loadCurrentItem();
        } else if (currentIndex >= workouts.size()) {
            voicePlayer.play(AssetLocation.ASSETS.resolve("audio/workout_complete_prompt.mp3"));
            finishWorkout();
        }
    }

    /**
     * The final pendingTime is added before completedTime is passed to finishCourse as a float.
     */
    private void finishWorkout() {
        completedTime += pendingTime;
        final float duration = completedTime;
        finishCourse(duration);
    }

    /**
     * Despite its name this toggles the controls; controlsAnimating blocks new calls until
     * ToggleAnimatorListener runs, and the 49dp slide matches the bottom bar offset.
     */
    final void showControls() {
        if (controlsAnimating) {
            return;
        }
        controlsAnimating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        final ObjectAnimator bottomControlsAnimator;
        // When shown, the bottom bar slides down 49dp while back and audio buttons fade to 0;
        // otherwise they return to 0 offset and full alpha.
        if (controlsShown) {
            bottomControlsAnimator = ViewAnimators.translationYAnimator(bottomControls, 0, ScreenMetrics.INSTANCE.dpToPx(49f));
        } else {
            bottomControlsAnimator = ViewAnimators.translationYAnimator(bottomControls, ScreenMetrics.INSTANCE.dpToPx(49f), 0);
        }
        final ObjectAnimator backButtonAnimator;
        if (controlsShown) {
            backButtonAnimator = ViewAnimators.alphaAnimator(backButton, backButton.getAlpha(), 0);
        } else {
            backButtonAnimator = ViewAnimators.alphaAnimator(backButton, backButton.getAlpha(), 1);
        }
        final ObjectAnimator audioSwitcherAnimator;
        if (controlsShown) {
            audioSwitcherAnimator = ViewAnimators.alphaAnimator(audioSwitcher, audioSwitcher.getAlpha(), 0);
        } else {
            audioSwitcherAnimator = ViewAnimators.alphaAnimator(audioSwitcher, audioSwitcher.getAlpha(), 1);
        }
        animatorSet.play(bottomControlsAnimator).with(backButtonAnimator).with(audioSwitcherAnimator);
        animatorSet.setDuration(400);
        animatorSet.addListener(new ToggleAnimatorListener(this));
        animatorSet.start();
        // Auto-hide is scheduled only when this call brings the controls back.
        if (!controlsShown) {
            handler.postDelayed(hideControlsTask, DELAY_HIDE_CONTROLS);
        }
    }

    /**
     * Stops currentSoundTask and pauses the timer view only in TIMER or TIMER_WITH_UNIT mode,
     * since in SWITCHER mode the pause screen has no running countdown.
     */
    private void pauseCountdown() {
        stopSound();
        if (pauseLayout != null && pauseLayout.getVisibility() == View.VISIBLE
                && (timerView.getmModel() == TimerStyle.TIMER
                || timerView.getmModel() == TimerStyle.TIMER_WITH_UNIT)) {
            timerView.timer.pause();
        }
    }

    final void resumeCountdown() {
        if (pauseLayout != null && pauseLayout.getVisibility() == View.VISIBLE
                && (timerView.getmModel() == TimerStyle.TIMER
                || timerView.getmModel() == TimerStyle.TIMER_WITH_UNIT)) {
            timerView.timer.start();
        }
    }

    /**
     * Stops the active stopwatch but keeps it in currentSoundTask, so resumeAll can start it
     * again.
     */
    public final void stopSound() {
        if (currentSoundTask != null) {
            currentSoundTask.stop();
        }
    }

    /**
     * Shows the pause screen for the current item (name, description, icon, timer in SWITCHER
     * mode, rest widgets hidden) and pauses all playback.
     */
    private void showPauseView() {
        if (isAdded()) {
            // A pause screen that is already visible keeps its contents, so a rest screen is not
            // overwritten; playback is paused in both cases.
            if (pauseLayout == null || pauseLayout.getVisibility() != View.VISIBLE) {
                if (pauseLayout == null) {
                    inflatePauseLayout();
                }
                pauseStatusText.setText(getString(R.string.current_workoutset_status));
                pauseNameText.setText(currentItem.getmMediaName());
                pauseNameText.setVisibility(View.VISIBLE);
                descriptionText.setVisibility(View.VISIBLE);
                timerView.setmModel(TimerStyle.SWITCHER);
                relaxPanel.setVisibility(View.GONE);
                skipRelaxText.setVisibility(View.GONE);
                Bitmap bitmap = BitmapFactory.decodeFile(currentItem.getmIconPath());
                thumbnailView.setImageBitmap(bitmap);
                thumbnailView.setVisibility(View.VISIBLE);
                pauseLayout.setVisibility(View.VISIBLE);
            }
            pausePlayback();
        }
    }

    /**
     * is called to pause all playback, including videos, music and counting downs.
     */
    final void pausePlayback() {
        getActivity().sendBroadcast(new Intent("com.privira.app.action.pause.current.music"));
        videoView.pause();
        mediaSwitcher.setSelected(false);
        countdownPlayer.pause();
        pauseCountdown();
        // Only a playing set moves to STATE_TIME_PAUSE; other states keep their value so resumeAll
        // picks the right resume path.
        if (playState == STATE_MEDIA_OF_SET) {
            playState = STATE_TIME_PAUSE;
            voicePlayer.pause();
        }
    }

    /**
     * Hiding the thumbnail reveals the video again after the pause or rest screen put the icon
     * over it.
     */
    final void resumeVideo() {
        videoView.start();
        mediaSwitcher.setSelected(true);
        thumbnailView.setVisibility(View.INVISIBLE);
    }

    final void resumeMusic() {
        Intent startIntent = new Intent("com.privira.app.action.play.current.music");
        getActivity().sendBroadcast(startIntent);
    }

    /**
     * The switcher shows muted only when both music and voice volumes are exactly 0.
     */
    final void refreshAudioSwitcher() {
        if (bgMusicVolume == 0 && voicePlayer.volume == 0) {
            audioSwitcher.setSelected(false);
        } else {
            audioSwitcher.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
            case R.id.close_play:
                getActivity().onBackPressed();
                break;
            case R.id.video_view:
                hideSystemUi();
                showControls();
                break;
            case R.id.workout_audio_switcher:
                // The tag lookup stops a second dialog while one is showing; the dialog instance
                // is made once and reused.
                if (getFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG) == null) {
                    volumeDialogShown = true;
                    if (volumeDialog == null) {
                        volumeDialog = CourseSoundDialogFragment
                                .newInstance(2);
                        volumeDialog.listener = volumeListener;
                    }
                    // commitAllowingStateLoss lets the add go through even after the activity's
                    // state has been saved.
                    if (!volumeDialog.isAdded()) {
                        getFragmentManager().beginTransaction()
                                .add(volumeDialog, CourseSoundDialogFragment.TAG)
                                .commitAllowingStateLoss();
                    }
                    pausePlayback();
                }
                break;
            case R.id.current_workoutset_detail:
                // preview current block action
                int index = currentIndex > workouts.size() - 1 ? workouts.size() - 1
                        : currentIndex;
                MediaItemModel item = workouts.get(index);
                if ("relax".equals(item.getmType())) {
                    index = findNextWorkout(index);
                }
                if (index != -1) {
                    Intent intent = CoursePreviewActivity.newIntent(getActivity(), workouts,
                            basicCourse.getmWorkoutType(), index, 0);
                    // Makes onPause only pause playback instead of opening the pause screen while
                    // the preview activity is on top.
                    previewOpened = true;
                    startActivity(intent);
                }
                break;
            case R.id.workout_media_switcher:
                if (mediaSwitcher.isSelected()) {
                    showPauseView();
                }
                break;
            case R.id.previous_workoutset:
                final int previousIndex = findPreviousWorkout(currentIndex);
                // updateProgress must run before currentIndex changes, since it reads the old item
                // to subtract its amount.
                if (previousIndex != -1) {
                    updateProgress(false, previousIndex);
                    currentIndex = previousIndex;
                    loadCurrentItem();
                }
                break;
            case R.id.next_workoutset:
                skipToNextItem();
                break;
            // Tapping the timer replaces the pause screen with a 3 s TIMER countdown, plays the
            // 3-2-1 clip and posts PlayerStartTask one second later.
            case R.id.timer_view:
                skipRelaxText.setVisibility(View.GONE);
                timerView.setmModel(TimerStyle.TIMER);
                timerView.setmTimerDuration(READY_TIME);
                timerView.setOnTimerListener(new StepEndCallback(this));
                timerView.timer.start();
                countdownPlayer.play(AssetLocation.ASSETS.resolve("countdown321.mp3"));
                new Handler().postDelayed(new PlayerStartTask(this), 1000);
                break;
            case R.id.skip_relax:
                // Resetting the timer view ends the rest early.
                timerView.resetTimer();
                break;
        }
    }

    /**
     * Jumps to the next workout found by findNextWorkout, skipping relax items; nothing happens
     * when it returns -1.
     */
    final void skipToNextItem() {
        final int nextIndex = findNextWorkout(currentIndex);
        if (nextIndex != -1) {
            updateProgress(true, nextIndex);
            currentIndex = nextIndex;
            loadCurrentItem();
        }
    }

    @Override
    public void onDestroy() {
        // The service is stopped in both onDetach and onDestroy, and stopService on a stopped
        // service has no effect.
        stopMusicService();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        stopMusicService();
        super.onDetach();
    }

    @Override
    public void onPause() {
        // With a preview on top, playback only pauses; otherwise the pause screen opens so
        // returning users see where they stopped.
        if (previewOpened) {
            pausePlayback();
        } else {
            showPauseView();
        }
        // Voices are stopped and the video released on every pause, whichever branch ran.
        voicePlayer.stop();
        videoView.release();
        super.onPause();
    }

    ImageView backButton;
    ImageView mediaSwitcher;
    ImageView audioSwitcher;
    ImageView thumbnailView;
    ImageView readyImage;
    RoundProgressBar progressBar;

    ReverseTimerView timerView;
    CourseVideoView videoView;
    /**
     * pauseLayout stays null until inflatePauseLayout runs; pauseCountdown and resumeCountdown
     * check for null before touching it or timerView.
     */
    RelativeLayout pauseLayout;
    private TextView pauseNameText;
    private TextView pauseStatusText;
    TextView currentStatusText;
    TextView readyTimeText;

    private LinearLayout nextSetLayout;
    private RelativeLayout videoControlLayout;
    private View bottomControls;
    private View relaxPanel;
    private ImageView nextButton;
    private ImageView previousButton;
    private TextView currentDetailText;
    private TextView nextNameText;
    private TextView descriptionText;
    private TextView relaxNameText;
    private TextView skipRelaxText;

    private boolean previewOpened;

}
