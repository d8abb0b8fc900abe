/*
 * Drives the manual course player screen. It shows the current item's video and status, a rest
 * overlay for relax items and a pause overlay, and reaches the music and order services only
 * through broadcasts. onCreate reads the sound preferences into volume fields, starts both
 * services with those volumes and the workout list, and registers a receiver for index, duration
 * and completion events. onViewCreated then binds the views and draws the first item. Next and
 * previous clicks move currentIndex, and updateCurrentItem redraws from it. Helper listener
 * classes read and write the fragment's package-level fields to change volumes, retries and
 * playback from outside.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.course.CoursePreviewActivity;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.service.course.MusicService;
import com.privira.app.service.course.OrderService;
import com.privira.app.util.AppPreferences;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.BlurringView;
import com.privira.app.view.CourseVideoView;
import com.privira.app.view.IndexCallback;
import com.privira.app.view.MediaPlayerCallback;
import com.privira.app.view.ReverseTimerView;
import com.privira.app.view.TimerStyle;
import com.privira.app.view.WorkoutProgressView;

import java.util.List;

public final class CoursePlayManualFragment extends BaseTrainingFragment implements View.OnClickListener {
    /**
     * Inflated from a ViewStub on the first relax item and null until then, so every visibility
     * check here tests it for null first.
     */
    FrameLayout relaxLayout;
    private LinearLayout videoControlLayout;
    private LinearLayout currentControlLayout;
    private LinearLayout currentWorkoutsetDetail;
    private ImageView mediaSwitcher;
    private ImageView audioSwitcher;
    private ImageView backButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView thumbnailView;
    TextView statusText;
    private TextView statusPromptText;
    private ImageView skipRelaxButton;
    private TextView typeText;
    CourseVideoView videoView;
    private TextView currentNameText;
    ReverseTimerView timerView;
    private WorkoutProgressView progressView;
    private BlurringView relaxBlurView;
    private TextView nextTipsText;
    private TextView nextNameText;
    private ReverseTimerView pauseTimerView;
    /**
     * Inflated from its ViewStub on the first pause and null before that; onPrepared and
     * pausePlayback both test for null.
     */
    FrameLayout pauseLayout;
    private TextView pauseStatusText;
    private TextView pauseNameText;
    private BlurringView pauseBlurView;
    private TextView nextRestText;
    TextView totalDurationText;
    private String currentType;
    private Intent musicIntent;

    private Intent orderIntent;
    /**
     * Sound preferences and one editor created in onCreate; sound dialog changes are staged in the
     * editor until ControlPanelListener.onDismissed applies them.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private PlaybackStateReceiver orderReceiver;
    private List<String> relaxTips;
    /**
     * The listeners are built with the fragment itself, so they exist before onCreate and
     * onViewCreated hand them to views and the dialog.
     */
    private IndexCallback blockClickListener = new PlayBlockClickListener(this);
    private CourseSoundListener controlPanelListener = new ControlPanelListener(this);
    private MediaPlayerCallback videoPlayerListener = new VideoPlayerListener(this);
    /**
     * Index into workouts of the item on screen. It can reach workouts.size() after the last item,
     * so readers either check it against the size or clamp it.
     */
    int currentIndex;
    CourseSoundDialogFragment soundDialog;
    /**
     * Reopen attempts left after a video error. It starts at 0 and is set to 5 only on completion,
     * so an error before any completion moves straight to the next set.
     */
    int errorRetryCount;
    /**
     * bgMusicOpen is the dialog toggle and bgMusicOn a separate saved flag; music volume is
     * non-zero only when both are true.
     */
    boolean bgMusicOpen, bgMusicOn;
    /**
     * Both volumes are fractions 0..1 derived from 0..100 progress; both at 0 turns the audio icon
     * off.
     */
    float bgMusicVolume, orderVolume;
    int totalProgress;
    int setPlayDuration;
    int blockIndex;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_play_manual, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoControlLayout = (LinearLayout) findViewById(R.id.video_control_layout);
        currentControlLayout = (LinearLayout) findViewById(R.id.current_control_layout);
        currentWorkoutsetDetail = (LinearLayout) findViewById(R.id.current_workoutset_detail);
        nextButton = (ImageView) findViewById(R.id.next_workoutset);
        mediaSwitcher = (ImageView) findViewById(R.id.workout_media_switcher);
        audioSwitcher = (ImageView) findViewById(R.id.workout_audio_switcher);
        previousButton = (ImageView) findViewById(R.id.previous_workoutset);
        backButton = (ImageView) findViewById(R.id.action_bar_back);
        thumbnailView = (ImageView) findViewById(R.id.thumbnail_video_view);
        nextRestText = (TextView) findViewById(R.id.next_workoutset_rest);
        nextNameText = (TextView) findViewById(R.id.next_workoutset_name);
        currentNameText = (TextView) findViewById(R.id.current_workoutset_name);
        typeText = (TextView) findViewById(R.id.current_workoutset_type);
        statusText = (TextView) findViewById(R.id.current_workoutset_status);
        statusPromptText = (TextView) findViewById(R.id.current_workoutset_status_prompt);
        totalDurationText = (TextView) findViewById(R.id.total_play_duration);
        videoView = (CourseVideoView) findViewById(R.id.video_view);
        timerView = (ReverseTimerView) findViewById(R.id.current_workoutset_controller);
        progressView = (WorkoutProgressView) findViewById(R.id.workout_play_progress);
        // Both switchers start selected, meaning audio on and video playing; updateAudioSwitcher
        // below corrects the audio icon from the volumes.
        audioSwitcher.setSelected(true);
        mediaSwitcher.setSelected(true);

        videoView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mediaSwitcher.setOnClickListener(this);
        audioSwitcher.setOnClickListener(this);
        timerView.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
        videoControlLayout.setOnClickListener(this);
        currentControlLayout.setOnClickListener(this);
        currentWorkoutsetDetail.setOnClickListener(this);
        // One listener object handles all four video events, so retry count and pause checks stay
        // in one place.
        videoView.setOnInfoListener(videoPlayerListener);
        videoView.setOnErrorListener(videoPlayerListener);
        videoView.setOnPreparedListener(videoPlayerListener);
        videoView.setOnCompletionListener(videoPlayerListener);

        progressView.setmBlockCount(countWorkouts(workouts));
        // Tapping a progress block goes through PlayBlockClickListener, which broadcasts the
        // tapped index.
        progressView.setmOnClickBlockListener(blockClickListener);

        // Both calls touch bound views, so they run only after every findViewById above.
        updateAudioSwitcher();
        updateCurrentItem();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the system UI again each time the screen returns to the foreground.
        hideSystemUi();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tip list may be null or empty; updateCurrentItem checks both before picking a tip.
        relaxTips = basicCourse.getmRelaxTips();
        // The search starts from -1 so the first index findNextWorkout finds becomes the starting
        // item.
        currentIndex = findNextWorkout(-1);

        prefs = AppPreferences.INSTANCE.getCourseSoundPrefs();
        prefsEditor = prefs.edit();

        // Music volume is progress/100 only when both flags hold. For example, open and on with
        // progress 50 gives 0.5, while open but off gives 0.
        bgMusicOpen = prefs.getBoolean("course_bgmusic_sound_is_open", true);
        bgMusicOn = prefs.getBoolean("course_bgmusic_sound_is_on", true);
        if (bgMusicOpen) {
            float volume = prefs.getFloat("course_bgmusic_sound_progress", 50.0F);
            bgMusicVolume = volume / 100.0F;
            if (!bgMusicOn) {
                bgMusicVolume = 0;
            }
        } else {
            bgMusicVolume = 0;
        }

        if (prefs.getBoolean("course_order_sound_is_open", true)) {
            float sound = prefs.getFloat("course_order_sound_progress", 80.0F);
            // Stored progress is 0..100, as for music: 80 becomes an order volume of 0.8.
            orderVolume = sound / 100.0F;
        } else {
            // A closed order toggle gives 0; together with a zero music volume this shows the
            // audio icon as off.
            orderVolume = 0;
        }

        // start the music service
        musicIntent = new Intent(getActivity(), MusicService.class);
        musicIntent.putExtra("com.privira.app.music.volume", bgMusicVolume);
        // Unlike the dialog broadcasts, the start intent folds both flags into one enable value.
        musicIntent.putExtra("com.privira.app.music.enable", bgMusicOpen && bgMusicOn);
        getActivity().startService(musicIntent);

        orderIntent = new Intent(getActivity(), OrderService.class);
        orderIntent.putExtra("com.privira.app.set.volume", orderVolume);
        // The order service gets the whole workout list, so it can step through sets and report
        // index changes back.
        orderIntent.putExtra(OrderService.EXTRA_MEDIA_LIST, workouts);
        getActivity().startService(orderIntent);

        // Registered here in onCreate and unregistered in onDetach, so it outlives view
        // recreation.
        orderReceiver = new PlaybackStateReceiver(this);
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.rjfitime.app.action.set.index.changed");
        actionFilter.addAction("com.rjfitime.app.action.set.play.duation");
        actionFilter.addAction("com.privira.app.action.total.set.complete");
        actionFilter.addAction("com.privira.app.action.current_action_set_message");
        getActivity().registerReceiver(orderReceiver, actionFilter);
    }

    private void stopMusicService() {
        getActivity().stopService(musicIntent);
    }

    private void stopOrderService() {
        getActivity().stopService(orderIntent);
    }

    /**
     * Redraws the screen for currentIndex. A run of relax items up to the next workout is treated
     * as one rest: their durations are summed and currentIndex moves to the last of them. A zero
     * total skips ahead, and no following workout finishes the course. For example, relax items at
     * 3 and 4 with 20 s and 10 s and a workout at 5 give 30 s, and currentIndex becomes 4.
     */
    final void updateCurrentItem() {
        // getString and findViewById below need the fragment attached, so a detached call does
        // nothing.
        if (!isAdded()) {
            return;
        }
        if (currentIndex < workouts.size()) {
            currentItem = workouts.get(currentIndex);
            currentType = currentItem.getmType();
            if ("relax".equals(currentType)) {
                int next = findNextWorkout(currentIndex);
                // -1 means no workout follows this rest, so the course ends instead of showing an
                // overlay.
                if (next == -1) {
                    finishAllBlocks();
                    return;
                }
                // get relax duration
                int duration = 0;
                // Sums the relax items from currentIndex up to, but not including, the next
                // workout.
                for (int i = currentIndex; i < next; i++) {
                    duration += workouts.get(i).getmDuration();
                }
                currentIndex = next - 1;
                // With no rest time, step to next and redraw it, or finish if that index has
                // reached the end.
                if (duration <= 0) {
                    currentIndex++;
                    if (currentIndex < workouts.size()) {
                        updateCurrentItem();
                    } else if (currentIndex == workouts.size()) {
                        finishAllBlocks();
                    }
                    return;
                }
                if (relaxLayout == null) {
                    // A ViewStub can be inflated only once, so the result is kept in relaxLayout
                    // and reused on later rests.
                    relaxLayout = (FrameLayout) ((ViewStub) findViewById(R.id.viewstub_relax_layout)).inflate();
                    relaxBlurView = (BlurringView) findViewById(R.id.blur_video_view);
                    nextTipsText = (TextView) findViewById(R.id.next_workoutset_tips);
                    nextTipsText.setMovementMethod(ScrollingMovementMethod.getInstance());
                    relaxBlurView.setBlurredView(findViewById(R.id.thumbnail_video_view));
                }
                // relax
                next = findNextWorkout(currentIndex);
                if (next != -1) {
                    MediaItemModel item = workouts.get(next);
                    if (relaxTips != null && relaxTips.size() > 0) {
                        // Math.random() times the size, cut to int, gives an index from 0 to
                        // size-1; with 3 tips it is 0, 1 or 2.
                        nextTipsText.setText(relaxTips.get((int) (Math.random() * relaxTips.size())));
                    }
                    nextNameText.setText(item.getmMediaName());
                }
                // The previous workout's icon is shown behind the blurred rest overlay.
                int previous = findPreviousWorkout(currentIndex);
                Bitmap thumbnail = BitmapFactory.decodeFile(workouts.get(previous).getmIconPath());
                thumbnailView.setImageBitmap(thumbnail);
                thumbnailView.setVisibility(View.VISIBLE);
                relaxBlurView.invalidate();
                relaxLayout.setVisibility(View.VISIBLE);

                // Rest state: the media switcher shows paused and the timer shows SKIP, which
                // other click paths check to tell rest from exercise.
                mediaSwitcher.setSelected(false);
                timerView.setmModel(TimerStyle.SKIP);
                statusPromptText.setVisibility(View.VISIBLE);
                updateStatusText();
            } else {
                // update player layout
                mediaSwitcher.setSelected(true);
                if (relaxLayout != null) {
                    relaxLayout.setVisibility(View.INVISIBLE);
                }
                thumbnailView.setVisibility(View.INVISIBLE);
                timerView.setmModel(TimerStyle.START);
                // Only the path is set here; VideoPlayerListener.onPrepared starts playback when
                // no overlay or dialog is showing.
                videoView.setVideoPath(currentItem.getmVideoPath());
                currentNameText.setText(currentItem.getmMediaName());
                updateStatusText();
            }
        }
        // Fills in the next-up texts. For a workout, the relax items between it and the next
        // workout are summed: current at 2, a 15 s relax at 3 and the next at 4 give a 15 s rest
        // text, and a sum of 0 gives the no-rest text. During a rest the next item follows with no
        // further rest.
        int next = findNextWorkout(currentIndex);
        if (currentIndex < workouts.size() && !"relax".equals(currentType)) {
            if (next != -1) {
                int duration = 0;
                for (int i = currentIndex + 1; i < next; i++) {
                    duration += workouts.get(i).getmDuration();
                }
                if (duration == 0) {
                    nextRestText.setText(getString(R.string.next_without_rest));
                } else {
                    nextRestText.setText(getString(R.string.next_rest_time, duration));
                }
                MediaItemModel item = workouts.get(next);
                nextNameText.setText(item.getmMediaName());
            } else {
                nextRestText.setText("");
                nextNameText.setText(getString(R.string.complete_workoutset));
            }
        } else {
            if (next != -1) {
                nextRestText.setText(getString(R.string.next_without_rest));
                nextNameText.setText(workouts.get(next).getmMediaName());
            } else {
                nextRestText.setText(null);
                nextNameText.setText(getString(R.string.complete_workoutset));
            }
        }

        // The previous and next buttons are hidden at the ends of the list instead of being
        // disabled.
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

        progressView.setmBlockIndex(blockIndex);
    }

    private void updateStatusText() {
        if (!isAdded()) {
            return;
        }
        // Relax items show their own name in the type field; other items show their formatted
        // type.
        typeText.setText(currentItem.getmType().equals("relax") ? currentItem.getmMediaName() : currentItem.getmFormatType());
        statusPromptText.setVisibility(View.VISIBLE);
        if ("relax".equals(currentType)) {
            // Relax shows its full rest time; a workout starts its clock display at zero.
            statusText.setText(TimeFormatter.formatDuration(currentItem.getmDuration() * 1000));
            statusPromptText.setText(getString(R.string.click_skip_rest));
        } else {
            statusText.setText(TimeFormatter.formatDuration(0));
            statusPromptText.setText(getString(R.string.is_ready_ok));
        }
    }

    /**
     * Moves the progress index past the last block with zero block progress, then ends the course
     * with totalProgress.
     */
    final void finishAllBlocks() {
        progressView.setmBlockIndex(workouts.size());
        progressView.setmBlockProgress(0.0F);
        finishCourse((float) totalProgress);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Taps on the video or the centre area only hide the system UI again.
        if (id == R.id.video_view || id == R.id.current_control_layout) {// center
            hideSystemUi();
        } else {
            if (id == R.id.workout_audio_switcher) {//sound switcher
                // The tag lookup keeps a second sound dialog from opening while one is showing.
                if (getFragmentManager().findFragmentByTag(CourseSoundDialogFragment.TAG) == null) {
                    // Video and action set are paused while the dialog is open;
                    // ControlPanelListener.onDismissed resumes them.
                    pauseVideo();
                    sendPauseActionSetBroadcast();
                    // The dialog is created once and reused, keeping the same listener.
                    if (soundDialog == null) {
                        soundDialog = CourseSoundDialogFragment.newInstance(1);
                        soundDialog.listener = controlPanelListener;
                    }
                    if (!soundDialog.isAdded()) {
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state.
                        getFragmentManager().beginTransaction().add(soundDialog, CourseSoundDialogFragment.TAG).commitAllowingStateLoss();
                    }
                }
            } else if (id == R.id.current_workoutset_detail) {//current workoutset
                int current;
                // Clamps an index past the end to the last item: with 6 items, index 6 becomes 5.
                if (currentIndex > workouts.size() - 1) {
                    current = workouts.size() - 1;
                } else {
                    current = currentIndex;
                }
                MediaItemModel currentItem = workouts.get(current);
                String nextType = currentItem.getmType();
                // A relax item has no preview of its own, so the next workout is previewed
                // instead; -1 means none.
                if ("relax".equals(nextType)) {
                    current = findNextWorkout(current);
                }
                if (current != -1) {
                    startActivity(CoursePreviewActivity.newIntent(getActivity(), workouts, basicCourse.getmWorkoutType(), current, 1));
                }
            } else if (id == R.id.workout_media_switcher) {//video switcher
                // Ignored during a rest, when the timer is in SKIP.
                if (timerView.getmModel() != TimerStyle.SKIP) {
                    // An unselected switcher means paused, so this tap resumes, but only while the
                    // index is within the list.
                    if (!mediaSwitcher.isSelected()) {
                        // resume
                        if (pauseLayout != null) {
                            pauseLayout.setVisibility(View.GONE);
                        }
                        if (currentIndex <= workouts.size() - 1) {
                            resumePlayback();
                        }
                    } else {
                        // pause
                        pausePlayback();
                    }
                }
            } else if (id == R.id.previous_workoutset) {
                // Leaving a rest backwards hides the rest overlay and restores the playing state
                // of the switcher.
                if (timerView.getmModel() == TimerStyle.SKIP) {
                    if (relaxLayout != null) {
                        relaxLayout.setVisibility(View.INVISIBLE);
                    }
                    thumbnailView.setVisibility(View.INVISIBLE);
                    mediaSwitcher.setSelected(true);
                }
                int previous = findPreviousWorkout(currentIndex);
                if (previous != -1) {
                    // The index moves here first; the broadcast then asks the order side to play
                    // the previous set.
                    currentIndex = previous;
                    getActivity().sendBroadcast(new Intent("com.privira.app.action.play.previous.action.set"));
                }
            } else if (id == R.id.next_workoutset) {
                playNextSet();
            } else if (id == R.id.current_workoutset_controller) {// start -> complete -> skip
                // The controller steps from START to COMPLETE. SKIP is set only for rests and
                // sends a skip instead.
                if (timerView.getmModel() == TimerStyle.START) {
                    videoView.openVideo();
                    // Repeat-type items show a suggested time; other types hide the prompt.
                    if ("repeat".equals(currentType) || "repeatMax".equals(currentType)) {
                        statusPromptText.setVisibility(View.VISIBLE);
                        statusPromptText.setText(getString(R.string.suggest_time_length,
                                TimeFormatter.formatDuration(currentItem.getmDuration() * 1000)));
                    } else {
                        statusPromptText.setVisibility(View.INVISIBLE);
                    }
                    getActivity().sendBroadcast(new Intent("com.privira.app.action.start.current.action.set"));
                    timerView.setmModel(TimerStyle.COMPLETE);
                } else if (timerView.getmModel() == TimerStyle.COMPLETE) {
                    getActivity().sendBroadcast(new Intent("com.privira.app.action.complete.current.action.set"));
                } else if (timerView.getmModel() == TimerStyle.SKIP) {
                    getActivity().sendBroadcast(new Intent("com.privira.app.action.skip.current.action.set"));
                }
            } else if (id == R.id.action_bar_back) {
                getActivity().onBackPressed();
            } else if (id == R.id.timer_view) {// resume from the pause layout
                // This is the timer inside the pause overlay, which exists only after
                // pausePlayback has inflated it, so the overlay fields are set.
                skipRelaxButton.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.GONE);
                mediaSwitcher.setSelected(true);
                resumePlayback();
            } else if (id == R.id.skip_relax) {
                getActivity().sendBroadcast(new Intent("com.privira.app.action.skip.current.action.set"));
            }
        }
    }

    /**
     * Resumes all three parts in step: video, action set and music.
     */
    private void resumePlayback() {
        resumeVideo();
        sendPlayActionSetBroadcast();
        getActivity().sendBroadcast(new Intent("com.privira.app.action.play.current.music"));
    }

    final void sendPlayActionSetBroadcast() {
        getActivity().sendBroadcast(new Intent("com.privira.app.action.play.current.action.set"));
    }

    /**
     * During a rest the index is not moved here, and the skip is left to the order side's
     * broadcast. Otherwise the index moves only when a next workout exists, so on the last workout
     * nothing is sent.
     */
    final void playNextSet() {
        if (timerView.getmModel() == TimerStyle.SKIP) {
            mediaSwitcher.setSelected(true);
            getActivity().sendBroadcast(new Intent("com.privira.app.action.play.next.action.set"));
        } else {
            int next = findNextWorkout(currentIndex);
            if (next != -1) {
                currentIndex = next;
                getActivity().sendBroadcast(new Intent("com.privira.app.action.play.next.action.set"));
            }
        }
    }

    /**
     * The overlay is built and shown only when neither the pause nor the rest overlay is visible.
     * Video, music and action set are paused in every case.
     */
    final void pausePlayback() {
        if (!isAdded()) {
            return;
        }
        if ((pauseLayout == null || pauseLayout.getVisibility() != View.VISIBLE)
                && (relaxLayout == null || relaxLayout.getVisibility() != View.VISIBLE)) {
            if (pauseLayout == null) {
                // Inflated once and wired to onClick, so the skip button and pause timer are
                // handled there by id.
                pauseLayout = (FrameLayout) ((ViewStub) findViewById(R.id.viewstub_pause_layout)).inflate();
                skipRelaxButton = (ImageView) findViewById(R.id.skip_relax);
                pauseNameText = (TextView) findViewById(R.id.current_pause_workoutset_name);
                pauseStatusText = (TextView) findViewById(R.id.current_pause_workoutset_status);
                pauseBlurView = (BlurringView) findViewById(R.id.blur_view);
                pauseTimerView = (ReverseTimerView) findViewById(R.id.timer_view);

                pauseLayout.setOnClickListener(this);
                skipRelaxButton.setOnClickListener(this);
                pauseTimerView.setOnClickListener(this);
                pauseBlurView.setBlurredView(findViewById(R.id.blured_view));
            }

            pauseStatusText.setText(getString(R.string.current_workoutset_status));
            pauseNameText.setText(currentItem.getmMediaName());
            // Switches the pause overlay's timer into the SWITCHER style.
            pauseTimerView.setmModel(TimerStyle.SWITCHER);
            skipRelaxButton.setVisibility(View.GONE);
            // The current item's icon fills the thumbnail, which the pause blur view is drawn
            // over.
            Bitmap thumbnail = BitmapFactory.decodeFile(currentItem.getmIconPath());
            thumbnailView.setImageBitmap(thumbnail);
            thumbnailView.setVisibility(View.VISIBLE);
            pauseBlurView.invalidate();
            pauseLayout.setVisibility(View.VISIBLE);
        }
        pauseVideo();
        getActivity().sendBroadcast(new Intent("com.privira.app.action.pause.current.music"));
        sendPauseActionSetBroadcast();
    }

    private void pauseVideo() {
        videoView.pause();
        mediaSwitcher.setSelected(false);
    }

    private void sendPauseActionSetBroadcast() {
        getActivity().sendBroadcast(new Intent("com.privira.app.action.pause.current.action.set"));
    }

    final void resumeVideo() {
        videoView.start();
        mediaSwitcher.setSelected(true);
        thumbnailView.setVisibility(View.INVISIBLE);
    }

    final void updateAudioSwitcher() {
        // The icon shows off only when both volumes are exactly 0.
        if (bgMusicVolume == 0 && orderVolume == 0) {
            audioSwitcher.setSelected(false);
        } else {
            audioSwitcher.setSelected(true);
        }
    }

    @Override
    public final void onDestroy() {
        videoView.release();
        stopMusicService();
        stopOrderService();
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        videoView.release();
        stopMusicService();
        stopOrderService();
        // Undoes the registration made in onCreate.
        getActivity().unregisterReceiver(orderReceiver);
        super.onDetach();
    }

    @Override
    public final void onStop() {
        // Pauses only the video and the switcher; music and action set are left as they are.
        pauseVideo();
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Asks the order side to resend the current set message, whose action orderReceiver is
        // registered for.
        getActivity().sendBroadcast(new Intent("com.privira.app.action.query_action_set_message"));
    }

}
