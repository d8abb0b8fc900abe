/*
 * Runs a course in manual mode: the user starts each set, marks it done, and can skip rests or
 * jump between sets, while the work is handed to a background order service through broadcast
 * intents. onCreate reads the sound preferences, starts the service with the media list and the
 * order volume, registers a receiver for its broadcasts, wires the views, and then calls
 * loadCurrentMedia to show the first set. Commands go out as start, complete, skip, next,
 * previous, pause and play broadcasts. Events come back through the receiver and the listener
 * objects built in the constructor. currentIndex, mediaType and buttonState are shared by
 * loadCurrentMedia, setButtonState and onClick, so the button's meaning follows the item last
 * loaded.
 */
package com.privira.app.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.course.ui.CoursePlayPauseView;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.fragment.course.CourseSoundDialogFragment;
import com.privira.app.fragment.course.CourseSoundListener;
import com.privira.app.service.course.OrderService;
import com.privira.app.stopwatch.StopwatchListenerAdapter;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.AssetLocation;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.TypefaceCache;
import com.privira.app.view.CourseVideoView;
import com.privira.app.view.IndexCallback;
import com.privira.app.view.MediaPlayerCallback;
import com.privira.app.view.RoundProgressBar;
import com.privira.app.view.TimerStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves every view wired in onCreate and the overlay's skip, timer and tips
 * callbacks, branching on the view id.
 */
public class CoursePlayManualActivity extends BaseCoursePlayActivity implements View.OnClickListener {
    CourseVideoView video_view;
    /**
     * Overlay that is hidden each time an item loads and shown with status 1 when the media
     * switcher pauses; hideTips resumes music only while it is hidden.
     */
    CoursePlayPauseView coursePlayPauseView;
    private ImageView workout_media_switcher;
    private ImageView workout_audio_switcher;
    private ImageView next_workoutset;
    private ImageView previous_workoutset;
    private TextView nextWorkoutSetRest;
    private TextView nextWorkoutName;
    private TextView currentWorkoutName;
    private TextView currentWorkoutSetType;
    TextView workoutTime;
    private TextView currentWorkoutSetStatusPrompt;
    private TextView nextWorkoutLabel;
    private Button btnAction;
    private RoundProgressBar courseProgress;

    int totalDuration;
    private TextView relaxShadow;

    private ImageView action_bar_back;

    private Intent orderServiceIntent;
    /**
     * Order-sound volume, derived as the stored percentage divided by 100 (a stored 80 gives 0.8),
     * or 0 when the order sound is switched off.
     */
    float orderVolume;

    private CourseSoundListener volumeListener;
    private CourseSoundDialogFragment volumeFragment;

    private View tipsView;
    private TextView tipsName;
    private TextView tipsDescription;
    private StopwatchListenerAdapter timerListener;

    private List<String> relaxTips;

    /**
     * Type of the item last loaded by loadCurrentMedia; it keeps its value once currentIndex
     * passes the end of the list, so later checks still see the previous item's type.
     */
    private String mediaType;

    /**
     * Button states for btnAction, set by setButtonState and read by onClick.
     */
    private final int startState = 0;
    private final int restState = 1;
    private final int doneState = 2;

    /**
     * onClick's btnAction branch reads this to decide which broadcast to send; only setButtonState
     * changes it.
     */
    private int buttonState = startState;

    private MediaPlayerCallback videoListener;
    private IndexCallback viewListener;
    private CoursePlayReceiver orderReceiver;
    int elapsedSeconds;


    int promptVolume;

    int playMode;

    /**
     * Packs the media list and course under the base activity's extra keys, which onCreate relies
     * on being filled as courseModel and mediaList.
     */
    public static Intent newIntent(Context context, ArrayList<MediaItemModel> mediaList, BasicCourseModel model) {
        Intent intent = new Intent(context, CoursePlayManualActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, mediaList);
        intent.putExtra(EXTRA_COURSE, model);
        return intent;
    }

    /**
     * Built before onCreate, and each listener holds this activity, so callbacks from the set
     * index, video view and sound dialog reach it once they are attached in onCreate.
     */
    public CoursePlayManualActivity() {
        viewListener = new ManualPlayedSetCallback(this);
        videoListener = new ManualMediaPlayerListener(this);
        volumeListener = new ManualSoundSettingsListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play_manual);
        // May be null; the rest branch of loadCurrentMedia checks for null and empty before using
        // it.
        this.relaxTips = courseModel.getmRelaxTips();

        // Searching from -1 gives the first playable item; a -1 result from findNextSetIndex is
        // treated throughout as "no such set".
        currentIndex = findNextSetIndex(-1);

        preferences = AppPreferences.INSTANCE.getCourseSoundPrefs();
        preferencesEditor = preferences.edit();

        prepareMusic();

        // With the switch off the volume is forced to 0 whatever level is stored.
        if (preferences.getBoolean("course_order_sound_is_open", true)) {
            this.orderVolume = preferences.getFloat("course_order_sound_progress", 80) / 100;
        } else {
            this.orderVolume = 0;
        }

        preparePrompts();

        // The service receives the starting volume and the whole list as extras; later volume
        // changes go through sendOrderVolume, and onDestroy stops the service with this same
        // intent.
        this.orderServiceIntent = new Intent(this.activity, OrderService.class);
        this.orderServiceIntent.putExtra("com.privira.app.set.volume", this.orderVolume);
        this.orderServiceIntent.putExtra(OrderService.EXTRA_MEDIA_LIST, this.mediaList);
        this.activity.startService(this.orderServiceIntent);

        // Registration has to happen here, because onDestroy unregisters the receiver
        // unconditionally, and unregistering a receiver that was never registered throws.
        this.orderReceiver = new CoursePlayReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rjfitime.app.action.set.index.changed");
        intentFilter.addAction("com.rjfitime.app.action.set.play.duation");
        intentFilter.addAction("com.privira.app.action.total.set.complete");
        intentFilter.addAction("com.privira.app.action.current_action_set_message");
        this.activity.registerReceiver(this.orderReceiver, intentFilter);

        // A ViewStub's layout joins the hierarchy only after it is inflated, so any lookups of
        // views inside it have to come after this call.
        this.tipsView = ((ViewStub) findViewById(R.id.viewStubTipsLayout)).inflate();

        View tipsClose = findViewById(R.id.tipsClose);

        this.tipsName = (TextView) findViewById(R.id.currentTipsName);
        this.tipsDescription = (TextView) findViewById(R.id.currentDescription);

        tipsClose.setOnClickListener(new ManualPlayPauseClickListener(this));

        this.next_workoutset = (ImageView) findViewById(R.id.next_workoutset);
        this.workout_media_switcher = (ImageView) findViewById(R.id.workout_media_switcher);
        this.workout_audio_switcher = (ImageView) findViewById(R.id.workout_audio_switcher);
        this.previous_workoutset = (ImageView) findViewById(R.id.previous_workoutset);
        this.action_bar_back = (ImageView) findViewById(R.id.action_bar_back);
        this.nextWorkoutSetRest = (TextView) findViewById(R.id.nextWorkoutSetRest);
        this.nextWorkoutName = (TextView) findViewById(R.id.nextWorkoutName);
        this.currentWorkoutName = (TextView) findViewById(R.id.currentWorkoutName);
        this.currentWorkoutSetType = (TextView) findViewById(R.id.currentWorkoutSetType);
        this.workoutTime = (TextView) findViewById(R.id.workoutTime);
        this.currentWorkoutSetStatusPrompt = (TextView) findViewById(R.id.currentWorkoutSetStatusPrompt);
        this.nextWorkoutLabel = (TextView) findViewById(R.id.nextWorkoutLabel);
        this.video_view = (CourseVideoView) findViewById(R.id.video_view);
        this.coursePlayPauseView = (CoursePlayPauseView) findViewById(R.id.coursePlayPauseView);
        this.btnAction = (Button) findViewById(R.id.btnAction);
        this.relaxShadow = (TextView) findViewById(R.id.relaxShadow);
        this.courseProgress = (RoundProgressBar) findViewById(R.id.courseProgress);

        workout_audio_switcher.setSelected(true);
        workout_media_switcher.setSelected(true);

        video_view.setOnClickListener(CoursePlayManualActivity.this);
        next_workoutset.setOnClickListener(this);
        workout_media_switcher.setOnClickListener(this);
        workout_audio_switcher.setOnClickListener(this);
        btnAction.setOnClickListener(this);
        previous_workoutset.setOnClickListener(this);
        action_bar_back.setOnClickListener(this);
        currentWorkoutSetType.setOnClickListener(this);
        coursePlayPauseView.setOnTipsClickListener(this);
        findViewById(R.id.tipsView).setOnClickListener(this);

        this.video_view.setOnInfoListener(this.videoListener);
        this.video_view.setOnErrorListener(this.videoListener);
        this.video_view.setOnPreparedListener(this.videoListener);
        this.video_view.setOnCompletionListener(this.videoListener);

        coursePlayPauseView.setOnSkipClickListener(CoursePlayManualActivity.this);
        coursePlayPauseView.setOnTimerClickListener(CoursePlayManualActivity.this);
        coursePlayPauseView.setOnTipsClickListener(CoursePlayManualActivity.this);

        // Progress counts list items, not sets: the maximum is the list size, and loadCurrentMedia
        // sets progress to currentIndex.
        this.courseProgress.setMax(this.mediaList.size());

        this.workoutTime.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(this.activity));

        // updateAudioSwitcher needs bgmVolume and orderVolume already set. loadCurrentMedia runs
        // last because it writes into every view found above.
        updateAudioSwitcher();
        loadCurrentMedia();
    }

    /**
     * onBackPressed uses this so that Back closes the tips before leaving the activity.
     */
    final boolean isTipsVisible() {
        return this.tipsView.getVisibility() == View.VISIBLE;
    }

    /**
     * Pauses the video, the music and the current set before showing the tips, so the workout does
     * not keep running behind them.
     */
    public final void showTips() {
        pauseWorkout();
        this.tipsView.setVisibility(View.VISIBLE);
    }

    /**
     * Music restarts only when the play/pause overlay is gone; otherwise it stays paused until the
     * overlay's timer view is tapped. The sound listener is told about the dismissal as well.
     */
    public final void hideTips() {
        if (coursePlayPauseView.getVisibility() == View.GONE) {
            sendPlayMusicBroadcast();
        }
        volumeListener.onDismissed();
        this.tipsView.setVisibility(View.GONE);
    }

    /**
     * For a relax item, sums the run of rest items up to the next set and leaves currentIndex on
     * the last of them. When that total is zero it skips ahead recursively, and with no later set
     * it plays the completion prompt instead. Any other item gets its video loaded, unstarted.
     * Both cases then refresh the next-set caption, the arrows and the progress.
     */
    @Override
    protected final void loadCurrentMedia() {
        if (this.currentIndex < this.mediaList.size()) {
            this.currentMedia = this.mediaList.get(this.currentIndex);
            this.mediaType = this.currentMedia.getmType();
            if ("relax".equals(this.mediaType)) {
                this.workout_audio_switcher.setVisibility(View.INVISIBLE);
                int nextPlayIndex = findNextSetIndex(this.currentIndex);
                // No set follows this rest, so the course is finished and the rest is not shown.
                if (nextPlayIndex == -1) {

                    playCompletePrompt();
                    return;
                }
                // Every pass of this loop adds the duration of the item at i.
                // For example, with currentIndex 2, nextPlayIndex 5 and rests of 30, 20 and 10 s,
                // the total is 60.
                int i = this.currentIndex;
                int intervalRest = 0;
                while (i < nextPlayIndex) {
                    intervalRest += this.mediaList.get(i).getmDuration();
                    i++;
                }
                // Leaves the index on the last item before the next set: currentIndex 2 with
                // nextPlayIndex 5 gives 4.
                this.currentIndex = nextPlayIndex - 1;
                // A rest run totalling zero seconds is skipped. With nextPlayIndex 5 and a list of
                // 8, currentIndex becomes 5 and item 5 loads; if 5 equals the list size, the
                // course completes.
                if (intervalRest <= 0) {
                    this.currentIndex++;
                    if (this.currentIndex < this.mediaList.size()) {
                        loadCurrentMedia();
                        return;
                    } else if (this.currentIndex == this.mediaList.size()) {
                        playCompletePrompt();
                        return;
                    } else {
                        return;
                    }
                }
                int index = findNextSetIndex(this.currentIndex);
                if (index != -1) {
                    MediaItemModel item = this.mediaList.get(index);
                    if (this.relaxTips != null && this.relaxTips.size() > 0) {
                        this.relaxTips.get((int) (Math.random() * this.relaxTips.size()));
                    }
                    this.nextWorkoutName.setText(item.getmMediaName());
                }
                // Rest mode: the overlay is hidden, the media switcher is deselected (and disabled
                // through setButtonState), and the button switches to skipping the rest.
                this.coursePlayPauseView.setVisibility(View.GONE);
                this.workout_media_switcher.setSelected(false);
                setButtonState(restState);
                this.currentWorkoutSetStatusPrompt.setVisibility(View.VISIBLE);
                updateWorkoutInfo();
            } else {
                this.workout_media_switcher.setSelected(true);
                this.coursePlayPauseView.setVisibility(View.GONE);
                setButtonState(startState);
                this.video_view.setVideoPath(this.currentMedia.getmVideoPath());
                this.currentWorkoutName.setText(this.currentMedia.getmMediaName());
                updateWorkoutInfo();
                this.workout_audio_switcher.setVisibility(View.VISIBLE);
                this.tipsName.setText(this.currentMedia.getmMediaName());
                this.tipsDescription.setText(this.currentMedia.getmMediaDescription());
            }
        }
        // This caption logic runs after either branch, and also when currentIndex is at or past
        // the list end.
        int nextIndex = findNextSetIndex(this.currentIndex);
        // While resting, or past the end, no rest lies ahead of the next set, so no rest time is
        // shown.
        if (this.currentIndex >= this.mediaList.size() || "relax".equals(this.mediaType)) {
            if (nextIndex != -1) {
                this.nextWorkoutSetRest.setText(getString(R.string.next_without_rest));
                this.nextWorkoutName.setText(this.mediaList.get(nextIndex).getmMediaName());
            } else {
                this.nextWorkoutSetRest.setText("");
                this.nextWorkoutName.setText(getString(R.string.complete_workoutset));
            }
        } else if (nextIndex != -1) {
            // Sums the durations of the items strictly between the current set and the next. With
            // currentIndex 4, nextIndex 7 and items 5 and 6 at 15 s each, the total is 30, shown
            // through next_rest_time. With nextIndex 5 the loop never runs and the no-rest text is
            // used.
            int interval = 0;
            int k = this.currentIndex + 1;
            while (k < nextIndex) {
                interval += this.mediaList.get(k).getmDuration();
                k++;
            }
            if (interval == 0) {
                this.nextWorkoutSetRest.setText(getString(R.string.next_without_rest));
            } else {
                this.nextWorkoutSetRest.setText(getString(R.string.next_rest_time, interval));
            }
            this.nextWorkoutName.setText(this.mediaList.get(nextIndex).getmMediaName());
        } else {
            this.nextWorkoutSetRest.setText("");
            this.nextWorkoutName.setText(getString(R.string.complete_workoutset));
        }
        // The arrows hide at the ends, so the previous and next clicks are offered only where a
        // target set exists.
        if (findPreviousSetIndex(this.currentIndex) == -1) {
            this.previous_workoutset.setVisibility(View.INVISIBLE);
        } else {
            this.previous_workoutset.setVisibility(View.VISIBLE);
        }
        if (findNextSetIndex(this.currentIndex) == -1) {
            this.next_workoutset.setVisibility(View.INVISIBLE);
            this.coursePlayPauseView.setNextWorkoutLab("最后一个动作");
            this.nextWorkoutLabel.setText("");
        } else {
            this.next_workoutset.setVisibility(View.VISIBLE);
            this.coursePlayPauseView.setNextWorkoutLab("下一个动作");
            this.nextWorkoutLabel.setText("下一个动作");
        }
        this.courseProgress.setProgress(this.currentIndex);
    }

    /**
     * A relax item shows its full duration (a 30 s rest formats 30000 ms) and no type text. Other
     * items show their format type and a clock starting at 0. The status prompt is hidden in both
     * cases.
     */
    private void updateWorkoutInfo() {
        this.currentWorkoutSetType.setText(this.currentMedia.getmType().equals("relax") ? "" : this.currentMedia.getmFormatType());
        this.currentWorkoutSetStatusPrompt.setVisibility(View.GONE);
        if ("relax".equals(this.mediaType)) {
            this.workoutTime.setText(TimeFormatter.INSTANCE.formatDuration(this.currentMedia.getmDuration() * 1000));
        } else {
            this.workoutTime.setText(TimeFormatter.INSTANCE.formatDuration(0));
        }
    }

    /**
     * The caption's right margin is reset to 10 dp on every call and set to 0 only in rest, so
     * state changes never stack. The relax shadow shows only in rest, and the media switcher is
     * disabled only in rest.
     */
    private void setButtonState(int state) {
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) this.nextWorkoutSetRest.getLayoutParams();
        param.rightMargin = ScreenMetrics.INSTANCE.dpToPx(10.0f);
        this.buttonState = state;
        if (this.buttonState == startState) {
            this.btnAction.setText("开始");
            this.relaxShadow.setVisibility(View.GONE);
        } else if (this.buttonState == restState) {
            this.btnAction.setText("跳过休息");
            param.rightMargin = 0;
            this.relaxShadow.setVisibility(View.VISIBLE);
        } else if (this.buttonState == doneState) {
            this.btnAction.setText("完成");
            this.relaxShadow.setVisibility(View.GONE);
        }
        this.workout_media_switcher.setEnabled(this.buttonState != restState);
    }

    /**
     * Reached from loadCurrentMedia when no set is left. The completion audio starts before
     * setPromptVolume and updateProgress receive promptVolume.
     */
    final void playCompletePrompt() {
        voicePlayer.play(AssetLocation.ASSETS.resolve("audio/workout_complete_prompt.mp3"));
        // promptVolume holds the total time trained that the order service reported last.
        setPromptVolume((float) this.promptVolume);
        // The course ends on the finish screen with that time, as the auto player's does.
        updateProgress((float) this.promptVolume);
    }

    /**
     * Pauses the video locally and asks the service to pause both the music and the current set;
     * resumePlayback reverses all three.
     */
    private void pauseWorkout() {
        this.video_view.pause();
        this.workout_media_switcher.setSelected(false);
        this.activity.sendBroadcast(new Intent("com.privira.app.action.pause.current.music"));
        this.activity.sendBroadcast(new Intent("com.privira.app.action.pause.current.action.set"));
    }

    /**
     * Used after the overlay's timer view hides it: restarts the video, then the set, then the
     * music.
     */
    final void resumePlayback() {
        resumeVideo();
        sendPlaySetBroadcast();
        sendPlayMusicBroadcast();
    }

    final void sendPlaySetBroadcast() {
        this.activity.sendBroadcast(new Intent("com.privira.app.action.play.current.action.set"));
    }

    final void resumeVideo() {
        this.video_view.start();
        this.workout_media_switcher.setSelected(true);
    }

    private void sendPlayMusicBroadcast() {
        this.activity.sendBroadcast(new Intent("com.privira.app.action.play.current.music"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                this.activity.onBackPressed();
                return;
            // Starts a 3000 ms countdown on the overlay with the countdown sound. The timer
            // listener is created once and reused for later countdowns. Tips clicks are disabled
            // here, and the completion listener attached to the music player runs when the
            // countdown audio ends.
            case R.id.readyView:
                this.coursePlayPauseView.setTimerDuration(3000);
                this.coursePlayPauseView.getTimerView().setmModel(TimerStyle.TIMER);
                CoursePlayPauseView coursePlayPauseView = this.coursePlayPauseView;
                if (CoursePlayManualActivity.this.timerListener == null) {
                    CoursePlayManualActivity.this.timerListener = new ManualTimerCallback(CoursePlayManualActivity.this);
                }
                coursePlayPauseView.setOnTimerListener(timerListener);

                this.coursePlayPauseView.setTipsViewEnable(false);
                this.musicPlayer.play(AssetLocation.ASSETS.resolve("countdown321.mp3"));
                this.musicPlayer.completionListener = new ManualTipsEnableListener(this);
                this.coursePlayPauseView.applyStatus(3);
                return;
            case R.id.video_view:
                hideSystemUi();
                return;
            // Sends the same skip broadcast as btnAction does while in restState.
            case R.id.skip_relax:
                this.activity.sendBroadcast(new Intent("com.privira.app.action.skip.current.action.set"));
                return;
            // While resting, the overlay status and switcher are reset first. currentIndex moves
            // back before the broadcast; when findPreviousSetIndex returns -1, nothing is sent.
            case R.id.previous_workoutset:
                if (this.buttonState == restState) {
                    this.coursePlayPauseView.applyStatus(2);
                    this.workout_media_switcher.setSelected(true);
                }
                int preIndex = findPreviousSetIndex(this.currentIndex);
                if (preIndex != -1) {
                    this.currentIndex = preIndex;
                    this.activity.sendBroadcast(new Intent("com.privira.app.action.play.previous.action.set"));
                    return;
                }
                return;
            case R.id.btnAction:
                // A three-way state machine. Start plays the video, broadcasts start and moves to
                // done; done broadcasts complete; rest broadcasts skip. Repeat-type sets also show
                // the suggested length, so a 45 s set formats 45000 ms.
                if (this.buttonState == startState) {
                    this.video_view.start();
                    if ("repeat".equals(this.mediaType) || "repeatMax".equals(this.mediaType)) {
                        this.currentWorkoutSetStatusPrompt.setVisibility(View.VISIBLE);
                        TextView textView = this.currentWorkoutSetStatusPrompt;
                        Object[] objArr = new Object[1];
                        objArr[0] = TimeFormatter.INSTANCE.formatDuration(this.currentMedia.getmDuration() * 1000);
                        textView.setText(getString(R.string.suggest_time_length, objArr));
                    } else {
                        this.currentWorkoutSetStatusPrompt.setVisibility(View.INVISIBLE);
                    }
                    this.activity.sendBroadcast(new Intent("com.privira.app.action.start.current.action.set"));
                    setButtonState(doneState);
                    return;
                } else if (this.buttonState == doneState) {
                    this.activity.sendBroadcast(new Intent("com.privira.app.action.complete.current.action.set"));
                    return;
                } else if (this.buttonState == restState) {
                    this.activity.sendBroadcast(new Intent("com.privira.app.action.skip.current.action.set"));
                    return;
                } else {
                    return;
                }
            case R.id.next_workoutset:
                moveToNextSet();
                return;
            case R.id.workout_audio_switcher:
                // The tag lookup and the isAdded check keep the dialog from being added twice. The
                // fragment is built once and keeps volumeListener, and commitAllowingStateLoss
                // lets the add proceed even after the activity's state has been saved.
                if (getSupportFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG) == null) {
                    if (this.volumeFragment == null) {
                        this.volumeFragment = CourseSoundDialogFragment.newInstance(1);
                        this.volumeFragment.listener = this.volumeListener;
                    }
                    if (!this.volumeFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(this.volumeFragment, CourseSoundDialogFragment.TAG).commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
            // Tapping the overlay timer hides the overlay and resumes the video, the set and the
            // music together.
            case R.id.timer_view:
                this.coursePlayPauseView.setVisibility(View.GONE);
                this.workout_media_switcher.setSelected(true);
                resumePlayback();
                return;
            case R.id.tipsView:
                showTips();
                return;
            // Shows the overlay in switcher mode with status 1 unless the course is complete or
            // the overlay already shows status 1; the workout is paused in every case.
            case R.id.workout_media_switcher:
                if (!isCompleted && (this.coursePlayPauseView.getVisibility() != View.VISIBLE || this.coursePlayPauseView.getStatus() != 1)) {
                    this.coursePlayPauseView.getTimerView().setmModel(TimerStyle.SWITCHER);
                    this.coursePlayPauseView.setCurrentWorkoutName(this.currentMedia.getmMediaName());
                    this.coursePlayPauseView.setVisibility(View.VISIBLE);
                    this.coursePlayPauseView.applyStatus(1);
                }
                pauseWorkout();
                return;
            default:
                return;
        }
    }

    /**
     * While resting, the index is left unchanged and only the next-set broadcast is sent.
     * Otherwise currentIndex first jumps to the next set, and at the last set nothing is sent.
     */
    final void moveToNextSet() {
        if (this.buttonState == restState) {
            this.workout_media_switcher.setSelected(true);
            this.activity.sendBroadcast(new Intent("com.privira.app.action.play.next.action.set"));
            return;
        }
        int nextIndex = findNextSetIndex(this.currentIndex);
        if (nextIndex != -1) {
            this.currentIndex = nextIndex;
            this.activity.sendBroadcast(new Intent("com.privira.app.action.play.next.action.set"));
        }
    }

    /**
     * The switcher appears selected unless the music and order volumes are both exactly 0.
     */
    final void updateAudioSwitcher() {
        if (this.bgmVolume == 0.0f && this.orderVolume == 0.0f) {
            this.workout_audio_switcher.setSelected(false);
        } else {
            this.workout_audio_switcher.setSelected(true);
        }
    }

    /**
     * Changes the order volume at run time; the service's start intent carried only the initial
     * value.
     */
    void sendOrderVolume(float volume) {
        Intent intent = new Intent("com.privira.app.action.change.current.order.volume");
        intent.putExtra("com.privira.app.set.volume", volume);
        this.activity.sendBroadcast(intent);
    }

    /**
     * Asks for the current set message each time the activity becomes visible; the receiver
     * registered in onCreate listens for the current_action_set_message action.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.activity.sendBroadcast(new Intent("com.privira.app.action.query_action_set_message"));
    }

    /**
     * Releases the video and the base state, stops the service started in onCreate, and
     * unregisters the receiver, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        this.video_view.release();
        releaseState();
        this.activity.stopService(this.orderServiceIntent);
        this.activity.unregisterReceiver(this.orderReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isTipsVisible()) {
            hideTips();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Mutes the order sound and the music while the activity is out of the foreground; onResume
     * sets both again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sendOrderVolume(0.0f);
        this.setMusicVolume(0.0f, false);
    }

    /**
     * Reloads both volumes from the preferences each time, with defaults of 50 and 80 percent (80
     * gives 0.8), and pushes them to the music player and the service.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.hideSystemUi();
        this.bgmVolume = this.preferences.getFloat("course_bgmusic_sound_progress", 50) / 100;
        this.setMusicVolume(this.bgmVolume, true);
        this.orderVolume = this.preferences.getFloat("course_order_sound_progress", 80) / 100;
        this.sendOrderVolume(this.orderVolume);
    }
}
