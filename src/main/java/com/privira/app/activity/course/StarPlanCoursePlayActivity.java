/*
 * Plays the exercise video of a star-plan workout and steps the user through its sets. A beginner
 * mode shows navigation for each set, and a relax mode runs a countdown between sets. start packs
 * a WorkoutSetItem into the intent, and onCreate reads it back and positions the WorkoutEntity
 * cursor. updateWorkoutInfo then picks a local or remote video, loads it and refreshes the index,
 * repeat and navigation views. The mode field, changed only by setMode and exitRelaxMode, decides
 * what onClick and onBackPressed do. paused keeps the user's play or pause choice across focus,
 * pause and resume, while handler carries the delayed message that hides the controls.
 */
package com.privira.app.activity.course;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.course.star.WorkoutSetItem;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutGroupEntity;
import com.privira.app.entity.course.WorkoutRepEntity;
import com.privira.app.entity.course.WorkoutRepeatEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.WorkoutShareFragment;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.OrientationSensor;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ToastHelper;
import com.privira.app.util.ViewAnimators;
import com.privira.app.view.BottomMenuPopup;
import com.privira.app.view.ProgressTickAction;
import com.privira.app.view.RoundProgressBar;
import com.privira.app.view.video.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StarPlanCoursePlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The three screen modes, compared by the switch in setMode and by equality in onClick,
     * setInfoVisible, updateNavigation and onBackPressed.
     */
    private final int modeNormal = 1001;
    private final int modeBeginner = 1002;
    private final int modeRelax = 1003;
    /**
     * Key handed to markOnce; its result decides whether the first-play guide is shown.
     */
    private final String firstPlayKey = "first_play_star_plan";
    /**
     * Message codes for handler. msgUpdateProgress is sent once the video is prepared,
     * msgHideControls is sent with a 5000 ms delay, and onDestroy clears both.
     */
    private final int msgUpdateProgress = 0;
    private final int msgHideControls = 1;

    /**
     * onCreate reads the item back from this same "arg_workout" extra and needs it to be present,
     * so this is the expected way to open the screen.
     */
    public static void start(Activity activity, WorkoutSetItem item){
        Intent intent = new Intent(activity, StarPlanCoursePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_workout", item);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    int roundIndex;
    /**
     * Its part, group and set cursor decides which set is shown; next() and previous() move it and
     * return null when they cannot.
     */
    WorkoutEntity workout;

    @Bind(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @Bind(R.id.tvRelaxTime)
    TextView tvRelaxTime;
    @Bind(R.id.starPlanRelax)
    TextView starPlanRelax;
    @Bind(R.id.action_workoutset_name)
    TextView name;
    @Bind(R.id.action_workoutset_detail)
    TextView content;
    @Bind(R.id.action_timer)
    TextView action_timer;
    @Bind(R.id.beginnerMode)
    TextView beginnerMode;
    @Bind(R.id.actin_seekbar)
    SeekBar seekBar;
    @Bind(R.id.play_action_video)
    VideoView mVideoView;
    @Bind(R.id.action_play)
    ImageView action_play;
    @Bind(R.id.loading_progress_bar)
    ProgressBar loading_progress_bar;
    @Bind(R.id.action_play_title)
    View titleLayout;
    @Bind(R.id.control_layout)
    View control_layout;
    @Bind(R.id.beginnerModeLayout)
    View beginnerModeLayout;
    @Bind(R.id.relaxLayout)
    View relaxLayout;
    @Bind(R.id.starPlanMenu)
    View starPlanMenu;
    @Bind(R.id.control_action_screeen)
    View controlScreen;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.textViewRepeat)
    TextView textViewRepeat;
    @Bind(R.id.currentIndex)
    TextView textViewCurrentIndex;
    @Bind(R.id.tipsName)
    TextView tipsName;
    @Bind(R.id.buttonComplete)
    Button buttonComplete;
    @Bind(R.id.previous)
    View previousView;
    @Bind(R.id.next)
    View nextView;

    @Bind(R.id.starPlanGuideLayout)
    View starPlanGuideLayout;
    int mode = modeNormal;
    /**
     * Set by updateWorkoutInfo to either the canonical path of a local file or the rep's
     * instruction URL.
     */
    private String videoPath;

    /**
     * Shared orientation sensor. It is started in onCreate and again when relax ends, stopped when
     * relax begins and on destroy, and read in onConfigurationChanged.
     */
    private OrientationSensor playerController;
    /**
     * Video position in ms, saved in onPause and sought back to in onResume.
     */
    private int savedPosition;
    /**
     * Set by pausePlayback, cleared by startPlayback and flipped by onCompletion. onPause leaves
     * it alone, so onResume can tell a pause the user asked for from one caused by leaving the
     * screen.
     */
    boolean paused;
    private BottomMenuPopup sharePopup;
    /**
     * Starting indices copied from the item and used once, to position the workout in onCreate.
     */
    int partIndex;
    int groupIndex;
    int repeatIndex;

    Handler handler = new StarPlanProgressHandler(this);

    /**
     * Splits the millisecond count into clock fields: 3725000 ms gives 3725 s, then 62 min, so
     * hours 1, minutes 2, seconds 5, shown as "01:02:05". Any remainder below a second is dropped.
     */
    void updateTimer(int millis) {
        int totalSeconds = millis / 1000;
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int seconds = totalSeconds % 60;
        int minutes = totalMinutes % 60;
        action_timer.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }

    void showShareFragment() {
        // commitAllowingStateLoss lets the fragment be added even after the activity state was
        // saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .add(WorkoutShareFragment.newInstance(workout), ShareDialogFragment.TAG).commitAllowingStateLoss();
    }

    // Shows the controls and hides them again after five seconds.
    void showControls() {
        // Clearing a pending hide first restarts the five-second window, so repeated calls keep
        // the controls up instead of hiding them early.
        handler.removeMessages(msgHideControls);
        handler.sendEmptyMessageDelayed(msgHideControls, 5000);
        control_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the binder requires every
        // bound id to exist.
        setContentView(R.layout.activity_star_plan_course_play_action);
        ButterKnife.bind(this);

        roundProgressBar.setOnTimerChangeListener(new StarPlanPlayCallback(this));

        playerController = OrientationSensor.getInstance();
        playerController.start(this);

        seekBar.setOnSeekBarChangeListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        Bundle bundle = getIntent().getExtras();
        // The indices read here seed the workout position below; an intent without the extra fails
        // at this point.
        workoutItem = bundle.getParcelable("arg_workout");
        workout = workoutItem.workout;
        roundIndex = workoutItem.roundIndex;
        partIndex = workoutItem.partIndex;
        groupIndex = workoutItem.groupIndex;
        repeatIndex = workoutItem.setIndex;

        // The cursor must sit on the requested part, group and set before updateWorkoutInfo reads
        // the current entities.
        workout.setDefaultPosition(partIndex, groupIndex, repeatIndex);

        // When a current repeat exists, updateWorkoutInfo fills the views, sets videoPath and
        // starts loading. Otherwise videoPath stays null and the block below loads nothing.
        if (workout.getCurrentWorkoutRepeatEntity() != null) {
            updateWorkoutInfo();
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(videoPath)) {
            // A path outside the app's files directory is treated as remote, so the loading
            // spinner is shown; local files skip it.
            if (!videoPath.startsWith(activity.getFilesDir().getPath())) {
                loading_progress_bar.setVisibility(View.VISIBLE);
            }
            mVideoView.setVideoPath(videoPath);
        }

        // The media player may not exist yet, and then no seek-complete listener is attached.
        if (mVideoView.getMediaplayer() != null) {
            mVideoView.getMediaplayer().setOnSeekCompleteListener(new StarPlanSeekCompleteListener(this));
        }

        mVideoView.setOnTouchListener(new StarPlanTouchListener(this));
        // The controls start hidden; showControls brings them back for five seconds.
        hideControls();
        sharePopup = new BottomMenuPopup(activity);
        sharePopup.item1View.setText(sharePopup.context.getString(R.string.share_star_plan_play));
        sharePopup.item1Listener = new StarPlanToggleClickListener(this);
        // A course that disables beginner mode hides its entry button; setMode(modeNormal) later
        // shows it again regardless.
        if (isBeginnerModeDisabled()) {
            beginnerMode.setVisibility(View.GONE);
        } else {
            beginnerMode.setVisibility(View.VISIBLE);
        }
    }

    private boolean isBeginnerModeDisabled() {
        // Returns false when the item or its course is missing, so beginner mode is offered by
        // default.
        return workoutItem != null && workoutItem.course != null && workoutItem.course.isDisableBeginnerMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The guide appears only when markOnce returns true for the key and beginner mode is
            // allowed; every other focus gain hides it.
            if (AppPreferences.INSTANCE.markOnce(firstPlayKey) && !isBeginnerModeDisabled()) {
                starPlanGuideLayout.setVisibility(View.VISIBLE);
            } else {
                hideGuide();
            }
            // Regaining focus pauses again when the user had paused, so the player stays paused.
            if (paused) {
                pausePlayback();
            }
        }
    }

    private void hideGuide() {
        starPlanGuideLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.action_play_layout, R.id.back, R.id.beginnerMode, R.id.control_action_screeen, R.id.next,
            R.id.previous, R.id.buttonComplete, R.id.buttonOk, R.id.starPlanMenu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_play_layout: {
                // The layout tap switches between playing and paused based on the user-level
                // paused flag, not on the player's own state.
                if (paused) {
                    startPlayback();
                } else {
                    pausePlayback();
                }
            }
            break;
            case R.id.control_action_screeen: {
                playerController.toggleOrientation();
            }
            break;
            case R.id.back: {
                onBackPressed();
            }
            break;
            case R.id.beginnerMode: {
                setMode(modeBeginner);
            }
            break;
            case R.id.starPlanMenu:
                if (!sharePopup.isShowing()) {
                    sharePopup.showAtLocation(mVideoView, 0, 0, 0);
                }
                break;
            case R.id.buttonComplete: {
                if (workoutItem != null) {
                    // Runs only when an item exists; the finish request is handed to
                    // subscribeObservable together with StarPlanFinishTrainCallback.
                    subscribeObservable(CourseManager.getInstance().finishWorkout(workoutItem.course, workoutItem.workout, workoutItem.roundIndex), new StarPlanFinishTrainCallback(this, activity));
                }
            }
            break;
            case R.id.previous: {
                // Leaving relax first stops the countdown, restores the index views and sets
                // beginner mode. The cursor then steps back only when previous() finds a set,
                // otherwise the current set stays on screen.
                if (mode == modeRelax) {
                    exitRelaxMode();
                }
                if (workout.previous() != null) {
                    updateWorkoutInfo();
                }
            }
            break;
            case R.id.next: {
                if (mode == modeRelax) {
                    // In relax, Next cuts the countdown short: the cursor advances first, then the
                    // relax overlay is dismissed.
                    goNext();
                    exitRelaxMode();
                } else {
                    WorkoutGroupEntity currentGroup = workout.getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity();
                    int relaxDuration = currentGroup.getRelaxDuration();
                    // The bar is primed with the group's relax length and reset to 0 before the
                    // choice below, so a countdown begins from zero.
                    roundProgressBar.setMax(relaxDuration);
                    roundProgressBar.setProgress(0);
                    tvRelaxTime.setText(getString(R.string.star_plan_relax_time, relaxDuration));

                    boolean isRelax;
                    // 1005 marks a super group
                    if (currentGroup.getStatus() == 1005) {
                        isRelax = currentGroup.isSuperGroupRelax();
                    } else {
                        // Other groups rest whenever the relax length is non-zero. For example,
                        // relaxDuration 30 enters relax mode with a bar of max 30, while 0 goes
                        // straight to the next set.
                        isRelax = relaxDuration != 0;
                    }
                    if (isRelax) {
                        setMode(modeRelax);
                    } else {
                        goNext();
                    }
                }
            }
            break;
            case R.id.buttonOk:
                hideGuide();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 0 is passed back to the caller, and this screen then
        // closes.
        if (requestCode == 0 && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout follows the sensor's portrait flag rather than newConfig. Portrait gives a
        // 210 dp tall video with the info views shown; otherwise the video fills the screen, the
        // info is hidden and controlScreen is marked selected.
        if (playerController.portrait) {
            controlScreen.setSelected(false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenMetrics.INSTANCE.getScreenWidth(), ScreenMetrics.INSTANCE.dpToPx(210));
            mVideoView.setLayoutParams(lp);
            setInfoVisible(true);
        } else {
            controlScreen.setSelected(true);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenMetrics.INSTANCE.getScreenWidth(), ScreenMetrics.INSTANCE.getScreenHeight());
            mVideoView.setLayoutParams(lp);
            setInfoVisible(false);
        }
    }

    private void setInfoVisible(boolean visable) {
        if (visable) {
            name.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            // The beginner panel returns only outside normal mode, but hiding always includes it.
            if (mode != modeNormal) {
                beginnerModeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            name.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            beginnerModeLayout.setVisibility(View.GONE);
        }
    }

    private void setIndexText(int currentIndex, int totalIndex) {
        // Worked offsets for currentIndex 2 and total 10: position 3, current number at [1,2),
        // light color at [2,5). These offsets assume the formatted text has one character before
        // the current number and one between the two numbers.
        int currentPosition = currentIndex + 1;
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, getResources().getDisplayMetrics());
        SpannableString spannableString = new SpannableString(getString(R.string.star_plan_group_format, currentPosition, totalIndex));
        int currentPositionStart = 1;
        int currentPositionEnd = currentPositionStart + String.valueOf(currentPosition).length();
        int totalIndexStart = currentPositionEnd + 1;
        int totalIndexEnd = totalIndexStart + String.valueOf(totalIndex).length();
        // Only the current number gets the dark color, 25 sp size and bold; the light color covers
        // the separator and the total.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_343434)), currentPositionStart, currentPositionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b8b8b8)), currentPositionEnd, totalIndexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), currentPositionStart, currentPositionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), currentPositionStart, currentPositionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textViewCurrentIndex.setText(spannableString);
    }

    private void updateNavigation() {
        // The last repeats outside normal mode swap Next for Complete and scroll down. In every
        // other case Complete becomes INVISIBLE, which keeps its space, Next is shown, and the
        // view jumps to the top before the posted scroll-up runs.
        if (workout.isLastRepeats() && mode != modeNormal) {
            buttonComplete.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.GONE);
            scrollView.post(new StarPlanScrollDownRunnable(this));
        } else {
            buttonComplete.setVisibility(View.INVISIBLE);
            nextView.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, ScreenMetrics.INSTANCE.dpToPx(0));
            scrollView.post(new StarPlanScrollUpRunnable(this));
        }
        // Previous is hidden on the first repeats, so onClick's previous branch is not reachable
        // there.
        if (workout.isFirstRepeats()) {
            previousView.setVisibility(View.GONE);
        } else {
            previousView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks in filesDir/workout/<rep id>/ for a file whose name ends in "-video.mp4". It returns
     * null for a null rep, a missing folder, no match or an IOException.
     */
    private String findLocalVideo(WorkoutRepEntity repEntity) {
        if (repEntity != null) {
            try {
                File workoutData = new File(activity.getFilesDir(), "workout/");
                File repData = new File(workoutData, repEntity.id());
                if (repData.exists()) {
                    // The first match in listFiles order wins, and that order is not defined, so a
                    // folder with two such files may give either one.
                    for (File dataFile : repData.listFiles()) {
                        if (dataFile.getName().endsWith("-video.mp4")) {
                            return dataFile.getCanonicalPath();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case modeNormal: {
                relaxLayout.setVisibility(View.GONE);
                beginnerMode.setVisibility(View.VISIBLE);
                back.setImageResource(R.drawable.ic_back_black);
                // Slides the beginner panel down by its own height, from 0 to getHeight(), and
                // attaches StarPlanHideBeginnerListener to that animation.
                ObjectAnimator oa = ViewAnimators.translationYAnimator(beginnerModeLayout, 0f, beginnerModeLayout.getHeight());
                oa.start();
                oa.addListener(new StarPlanHideBeginnerListener(this));

                updateNavigation();
            }
            break;
            case modeBeginner: {
                // Statistic id built from 1-based round and set numbers; roundIndex 0 and setIndex
                // 2 give "<course>-<workout>-1-3".
                String id = workoutItem.course.id() + "-" + workoutItem.workout.id() + "-" + (workoutItem.roundIndex + 1) + "-" + (workoutItem.setIndex + 1);
                StatisticReporter.reportReadWithAction(activity, id, workoutItem.course.courseType(), "plan_novice", "02-L-02", "");

                beginnerModeLayout.setVisibility(View.VISIBLE);
                beginnerMode.setVisibility(View.GONE);
                starPlanMenu.setVisibility(View.GONE);
                back.setImageResource(R.drawable.ic_close_black);
                // Slides the panel up from below its height to 0, pauses playback, and refreshes
                // navigation so Complete and Previous reflect the new mode.
                ObjectAnimator ofFloat = ViewAnimators.translationYAnimator(beginnerModeLayout, beginnerModeLayout.getHeight(), 0f);
                ofFloat.start();
                pausePlayback();
                updateNavigation();

            }
            break;
            case modeRelax: {
                relaxLayout.setVisibility(View.VISIBLE);
                starPlanRelax.setVisibility(View.VISIBLE);
                textViewCurrentIndex.setVisibility(View.GONE);
                textViewRepeat.setVisibility(View.GONE);
                beginnerMode.setVisibility(View.GONE);
                starPlanMenu.setVisibility(View.GONE);

                // Starts the relax countdown if it is not running yet.
                RoundProgressBar progressBar = roundProgressBar;
                // The ticking starts only when the bar shows text and its state equals 3842, and
                // afterwards the state is set to 3841. A second entry therefore does not subscribe
                // again.
                if (progressBar.showText) {
                    if (progressBar.state == 3842) {
                        ProgressTickAction tickAction = new ProgressTickAction(progressBar);
                        if (progressBar.timerObservable == null) {
                            // The interval observable is built once and kept on the bar; it ticks
                            // every tickInterval ms on the computation scheduler and delivers each
                            // tick on the main thread to a ProgressTickAction.
                            progressBar.timerObservable = rx.Observable.interval(progressBar.tickInterval, progressBar.tickInterval, TimeUnit.MILLISECONDS)
                                    .subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                        }
                        progressBar.subscription = progressBar.timerObservable.subscribe(tickAction);
                        progressBar.state = 3841;
                    }
                }

                pausePlayback();
                ViewAnimators.translationYAnimator(relaxLayout, relaxLayout.getHeight(), 0).start();

                // The orientation sensor is stopped for the rest period; exitRelaxMode starts it
                // again.
                playerController.stop();
            }
        }
    }

    final void exitRelaxMode() {
        // Relax always ends in beginner mode, whatever mode came before it, so Back afterwards
        // returns to normal.
        mode = modeBeginner;
        playerController.start(this);
        roundProgressBar.stopTimer();

        textViewCurrentIndex.setVisibility(View.VISIBLE);
        textViewRepeat.setVisibility(View.VISIBLE);
        starPlanRelax.setVisibility(View.GONE);
        // Over 200 ms the overlay slides down by its own height, and
        // StarPlanHideRelaxLayoutListener is attached before the animation starts.
        ObjectAnimator oa = ViewAnimators.translationYAnimator(relaxLayout, 0, relaxLayout.getHeight());
        oa.setDuration(200);
        oa.addListener(new StarPlanHideRelaxLayoutListener(this));
        oa.start();
    }

    final void goNext() {
        // At the end of the workout next() returns null and the screen stays as it is.
        if (workout.next() != null) {
            updateWorkoutInfo();
        }
    }

    private void updateWorkoutInfo() {
        final WorkoutGroupEntity currentGroup = workout.getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity();
        final WorkoutSetEntity currentWorkoutSet = currentGroup.getCurrentWorkoutSetEntity();
        // A super group (status 1005) counts its position across its sets, while any other group
        // counts repeats inside the current set.
        if (currentGroup.getStatus() == 1005) {
            setIndexText(currentGroup.getCurrentRepeatPosition(), currentGroup.getSets().size());
        } else {
            setIndexText(currentWorkoutSet.getCurrentPosition(), currentWorkoutSet.repeats().size());
        }
        if (currentWorkoutSet != null && currentWorkoutSet.rep() != null) {
            name.setText(currentWorkoutSet.rep().name());
            content.setText(currentWorkoutSet.rep().description());
            List<String> tips = currentWorkoutSet.getTips();
            // Tips are joined with CRLF between entries and none after the last. An empty or null
            // list leaves the previous text in tipsName.
            if (tips != null && tips.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < tips.size(); i++) {
                    builder.append(tips.get(i));
                    if (i < tips.size() - 1) {
                        builder.append("\r\n");
                    }
                }
                tipsName.setText(builder.toString());
            }
            // A local copy takes precedence over the instruction URL; when both are empty the
            // screen shows a toast and closes.
            String workoutVideoPath = findLocalVideo(currentWorkoutSet.rep());
            if (TextUtils.isEmpty(workoutVideoPath)) {
                videoPath = currentWorkoutSet.rep().instructionVideoUrl();
            } else {
                videoPath = workoutVideoPath;
            }
            if (TextUtils.isEmpty(videoPath)) {
                ToastHelper.showToast(activity, "视频地址不能为空");
                finish();
            } else {
                mVideoView.setVideoPath(videoPath);
                startPlayback();
            }
        }
        updateNavigation();
        WorkoutRepeatEntity currentWorkoutRepeatEntity = currentWorkoutSet.getCurrentWorkoutRepeatEntity();
        int weight;
        // A null weight becomes 0, which is used only to measure the span below.
        if (currentWorkoutRepeatEntity.getWeight() == null) {
            weight = 0;
        } else {
            weight = currentWorkoutRepeatEntity.getWeight();
        }
        String weightUnit = currentWorkoutRepeatEntity.getWeightUnit();
        int quantity = currentWorkoutRepeatEntity.getQuantity();
        String quantityUnit = currentWorkoutRepeatEntity.getQuantityUnit();

        // Offsets for quantity 12, a 3-character quantityUnit and weight 20: quantity span [0,2),
        // unit plus "," is 4 characters, so the weight span is [6,8).
        int quantityStart = 0;
        int quantityEnd = quantityStart + String.valueOf(quantity).length();

        int quantityUnitStart = quantityEnd + (quantityUnit + ",").length();
        int quantityUnitEnd = quantityUnitStart + String.valueOf(weight).length();

        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        SpannableString spannableString = null;
        // With both weight and quantityUnit present, the full format is used and the weight span
        // is enlarged and bolded as well.
        if (currentWorkoutRepeatEntity.getWeight() != null && currentWorkoutRepeatEntity.getQuantityUnit() != null) {
            spannableString = new SpannableString(getString(R.string.star_plan_play_bottom_repeats, quantity, quantityUnit, weight, weightUnit));
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), quantityUnitStart, quantityUnitEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), quantityUnitStart, quantityUnitEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (currentWorkoutRepeatEntity.getWeight() != null && currentWorkoutRepeatEntity.getQuantityUnit() == null) {
            // With weight only, the short format starts with the weight, so the leading span is
            // resized to the weight's digits.
            quantityEnd = quantityStart + String.valueOf(weight).length();
            spannableString = new SpannableString(getString(R.string.star_plan_play_bottom_repeats1, weight, weightUnit));
        } else if (currentWorkoutRepeatEntity.getWeight() == null && currentWorkoutRepeatEntity.getQuantityUnit() != null) {
            spannableString = new SpannableString(getString(R.string.star_plan_play_bottom_repeats1, quantity, quantityUnit));
        }
        // Every non-null case enlarges and bolds the leading number. When both weight and
        // quantityUnit are null, textViewRepeat is cleared and hidden.
        if (spannableString != null) {
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), quantityStart, quantityEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), quantityStart, quantityEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textViewRepeat.setVisibility(View.VISIBLE);
            textViewRepeat.setText(spannableString);
        } else {
            textViewRepeat.setText("");
            textViewRepeat.setVisibility(View.GONE);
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
        // Back steps down one level: beginner goes to normal and pauses, relax goes to beginner,
        // and only normal mode leaves the screen and reports the exit with the same 1-based id
        // format.
        if (this.mode == modeBeginner) {
            setMode(modeNormal);
            pausePlayback();
        } else if (this.mode == modeRelax) {
            exitRelaxMode();
        } else {
            super.onBackPressed();
            StatisticReporter.reportLeaveApp(this, workoutItem.course.id() + "-" + workoutItem.workout.id() + "-" + (workoutItem.roundIndex + 1) + "-" + (workoutItem.setIndex + 1), "close", "02");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Flips paused, so a video that ends while playing counts as paused and the next layout
        // tap restarts it; the play button is marked selected either way.
        paused = !paused;
        action_play.setSelected(true);
    }

    final void pausePlayback() {
        // A selected action_play always stands for paused, and startPlayback clears it.
        paused = true;
        mVideoView.pause();
        action_play.setSelected(true);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity, R.string.error_loading_video, Toast.LENGTH_SHORT).show();
        // Returning false tells MediaPlayer the error was not handled here; the toast is the only
        // reaction.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts as soon as the video is ready, and StarPlanHideVideoRunnable runs 300 ms
        // later.
        startPlayback();
        handler.sendEmptyMessage(msgUpdateProgress);
        handler.postDelayed(new StarPlanHideVideoRunnable(this), 300);
    }

    final void startPlayback() {
        paused = false;
        mVideoView.start();
        action_play.setSelected(false);
    }

    @Override
    public void onDestroy() {
        // Removes the pending messages so handler does not touch views after destroy.
        handler.removeMessages(msgUpdateProgress);
        handler.removeMessages(msgHideControls);
        playerController.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saves the position and shows the paused button without touching the paused flag, so
        // onResume restarts only playback the user had not paused.
        savedPosition = mVideoView.getCurrentPosition();
        action_play.setSelected(true);
        mVideoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // This runs on every resume and restarts playback only when the user had not paused.
        if (!mVideoView.isPlaying()) {
            mVideoView.seekTo(savedPosition);
            if (!paused) {
                startPlayback();
            }
        }
        super.onResume();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek; progress is passed to seekTo as a millisecond position, and
        // changes made in code are ignored.
        if (fromUser) {
            mVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Holds the controls on screen for the whole drag by removing the pending hide.
        handler.removeMessages(msgHideControls);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After release the controls hide again 5000 ms later.
        handler.sendEmptyMessageDelayed(msgHideControls, 5000);
    }

    final void hideControls() {
        control_layout.setVisibility(View.GONE);
    }

    /**
     * Set in onCreate from the intent; many members read it, and isBeginnerModeDisabled and the
     * Complete branch also handle it being null.
     */
    WorkoutSetItem workoutItem;

}
