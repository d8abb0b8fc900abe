/*
 * Runs one item of a workout session: it finds the session in the hosting activity's course data,
 * shows the movement description and goal, drives a one-second timer, downloads and loops the
 * movement video on a SurfaceView, and plays a countdown sound near the end of a timed item.
 * setCurrentItem resets the view, timer and video for an index, and mTimeRunner then ticks by
 * reposting itself on the timer group. The pulse drawable's state, 1 ready, 2 running, 3 paused or
 * 4 past zero, decides what the timer button does. Resuming rebuilds the current item and the
 * sound player, and pausing stops ticks and releases the sound.
 */
package com.privira.app.workout;

import com.privira.app.foundation.BaseActivity;
import android.content.ContentResolver;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.model.workout.WorkoutCourseData;
import com.privira.app.model.workout.WorkoutItem;
import com.privira.app.model.workout.WorkoutLevel;
import com.privira.app.model.workout.WorkoutMovement;
import com.privira.app.model.workout.WorkoutPhase;
import com.privira.app.model.workout.WorkoutSession;
import com.privira.app.service.net.FileDownloadRequest;

import java.io.IOException;

public final class WorkoutCourseItemFragment extends BaseFragment implements
        SurfaceHolder.Callback, View.OnClickListener {

    public static final String TAG = WorkoutCourseItemFragment.class.getSimpleName();

    private static final String ARG_SESSION = "session.phase.level.course." + TAG;

    /**
     * This key holds the item index both in the arguments and in the saved state.
     */
    private static final String ARG_ITEM = "item.session.phase.level.course." + TAG;

    public static WorkoutCourseItemFragment create(WorkoutSession session, int item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SESSION, session);
        args.putInt(ARG_ITEM, item);

        WorkoutCourseItemFragment fragment = new WorkoutCourseItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The session in the arguments is only a parcelled copy, so it is matched by indexOf (equals)
     * against every phase of every level, and the instance from the activity's data is returned.
     * It returns null when no phase holds it, and callers dereference the result, so the activity
     * must already hold loaded course data containing the session.
     */
    private WorkoutSession getSessionData() {
        WorkoutCourseData data = ((WorkoutCourseActivity) getActivity()).getCourseData();
        WorkoutSession session = (WorkoutSession) getArguments().getParcelable(ARG_SESSION);
        for (WorkoutLevel lv : data.level())
            for (WorkoutPhase ph : lv.phase()) {
                int find;
                if ((find = ph.session().indexOf(session)) >= 0)
                    return ph.session().get(find);
            }
        return null;
    }

    private int mCurrentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments supply the index only on first creation; after recreation the saved index
        // wins, so the position survives rotation.
        if (savedInstanceState == null) {
            mCurrentItem = getArguments().getInt(ARG_ITEM);
        } else {
            mCurrentItem = savedInstanceState.getInt(ARG_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout_item, container, false);
    }

    private TextView mStateView;

    private SurfaceView mSurfaceView;

    private SurfaceHolder mSurfaceHolder;

    private TextView mGoalView;

    private TextView mTipsView;

    private ViewGroup mTimerGroup;

    private TextView mTimerMinuteDigitsView;

    private TextView mTimerSecondDigitsView;

    private WorkoutPulseDrawable mTimerPulseDrawable;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.video);
        mSurfaceView.setOnClickListener(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        mTipsView = (TextView) view.findViewById(R.id.tips);
        mGoalView = (TextView) view.findViewById(R.id.goal);
        mStateView = (TextView) view.findViewById(R.id.state);

        // The drawable is kept in a field so the timer can change its pulse state and make it
        // beat.
        view.findViewById(R.id.timer_container).setBackgroundDrawable(
                mTimerPulseDrawable = new WorkoutPulseDrawable(getActivity()));
        mTimerGroup = (ViewGroup) view.findViewById(R.id.timer);
        mTimerMinuteDigitsView = (TextView) mTimerGroup.findViewById(R.id.timer_minute_digits);
        mTimerSecondDigitsView = (TextView) mTimerGroup.findViewById(R.id.timer_second_digits);
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Oswald-Light.ttf");
        // Only TextViews that are direct children of the timer group get the font; nested ones
        // keep their own.
        for (int i = 0; i != mTimerGroup.getChildCount(); i++) {
            View child = mTimerGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
        view.findViewById(R.id.timer_controller).setOnClickListener(this);
    }

    /**
     * Countdown sound player, separate from the video player; created in onResume and
     * nextWorkoutItem, and released when the sound completes or the fragment pauses.
     */
    private MediaPlayer mp;

    private boolean isPaused = false;

    private boolean isPlayed = false;

    /**
     * Releasing on completion sets mp to null, so stop and pause calls afterwards do nothing until
     * a new player is created.
     */
    MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer m) {
            releaseCountdown();
        }
    };

    /**
     * Restarts the sound from the start; the timer calls it when a countdown reaches five seconds.
     */
    public void playCountdown() {
        try {
            if (mp != null) {
                mp.stop();
            }
            mp.prepare(); // 在调用stop后如果需要再次通过start进行播放,需要之前调用prepare函数
            mp.start(); // 开始播放
            isPlayed = true;
            System.out.println("播放中……");
        } catch (Exception e) {
            System.out.println("播放异常……");
            e.printStackTrace();
        }
    }

    /**
     * Toggles between pause and resume, but only once the sound has started; the timer button
     * calls it on both start and pause so the sound follows the timer.
     */
    public void pauseCountdown() {
        try {
            if (mp != null && isPlayed) { // 正在播放
                if (!isPaused) {
                    mp.pause(); // 暂停播放
                    isPaused = true;
                    System.out.println("停止播放!");
                } else if (isPaused) {
                    mp.start();
                    isPaused = false;
                    System.out.println("开始播发!");
                }
            }
        } catch (Exception e) {
            System.out.println("播放异常……");
            e.printStackTrace();
        }
    }

    /**
     * isPaused is left as it is here; only releaseCountdown resets both flags.
     */
    public void stopCountdown() {
        try {
            if (mp != null) { // 以下几种情况为合法状态:播放完成,暂停,没有开始
                mp.stop();
                isPlayed = false;
                System.out.println("音乐停止播放...");
            }
        } catch (Exception e) {
            System.out.println("音乐停止发生异常...");
            e.printStackTrace();
        }
    }

    public void releaseCountdown() {
        if (mp != null) {
            System.out.println("音乐资源已释放...");
            mp.release();
            mp = null;
            isPlayed = false;
            isPaused = false;
        }
    }

    private MediaPlayer mMediaPlayer;

    /**
     * Created lazily, so after surfaceDestroyed releases the player the next call builds a fresh
     * one with no display until surfaceCreated sets it.
     */
    public MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setScreenOnWhilePlaying(true);
        }
        return mMediaPlayer;
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running setCurrentItem restarts the item from scratch: timer reset, pulse back to
        // ready and video downloaded again.
        setCurrentItem(mCurrentItem);
        mSurfaceView.setVisibility(View.VISIBLE);

        // A new sound player is needed each time because onPause released the previous one.
        mp = MediaPlayer.create(getActivity(), R.raw.countdown);
        mp.setOnCompletionListener(mOnCompletionListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the SurfaceView destroys its surface, which releases the video player through
        // surfaceDestroyed; pending ticks are removed so the timer stops while paused.
        mSurfaceView.setVisibility(View.GONE);
        mTimerGroup.removeCallbacks(mTimeRunner);
        stopCountdown();
        releaseCountdown();
    }

    /**
     * Posted two seconds after the video is prepared; it hides the tips, starts looping playback
     * and only then lets taps on the video toggle it.
     */
    private Runnable mStartVideoPlay = new Runnable() {
        @Override
        public void run() {
            mTipsView.setVisibility(View.GONE);
            getMediaPlayer().start();
            getMediaPlayer().setLooping(true);
            mSurfaceView.setClickable(true);
        }
    };

    public void setCurrentItem(int index) {
        WorkoutItem item = getSessionData().item().get(index);
        final WorkoutMovement movement = item.movement();

        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setText(movement.description());

        // Setup Surface
        mSurfaceView.setVisibility(View.GONE);
        // Clearing the tag makes a pending onPrepared from the previous item's download fail its
        // path check, and removing the callback drops a start not yet run.
        mSurfaceView.setTag(null);
        mSurfaceView.removeCallbacks(mStartVideoPlay);

        // Timer
        mTimerGroup.removeCallbacks(mTimeRunner);
        // Timed and relax items count down from their quantity, while repeat items count up from
        // zero.
        switch (item.type()) {
        case DURATION:
        case RELAX:
            mTimeCounter = item.quantity();
            mTimeStep = -1;
            break;
        case REPEAT_MAXIMUM:
        case REPEAT:
            mTimeCounter = 0;
            mTimeStep = 1;
            break;
        }
        // At exactly 60 the value is forced into seconds, so a 60-second item shows "60" rather
        // than "01" minutes and "00".
        setTimerDigits(mTimeCounter, mTimeCounter == 60);

        // Setup Goal
        switch (item.type()) {
        case DURATION:
            // Only durations above 60 seconds show minutes, using integer division: 90 shows 1
            // minute, while 60 falls through and shows 60 seconds.
            if (item.quantity() > 60) {
                mGoalView.setText(getString(R.string.text_workout_item_goal_duration_min, item.quantity() / 60));
            }
            else {
                mGoalView.setText(getString(R.string.text_workout_item_goal_duration_sec, item.quantity()));
            }
            break;
        case RELAX:
            mGoalView.setText(R.string.text_workout_item_goal_relax);
            break;
        case REPEAT_MAXIMUM:
            // A quantity of zero or less shows the goal text with no number.
            if (item.quantity() > 0) {
                mGoalView.setText(getString(R.string.text_workout_item_goal_repeat_maximum_quantity, item.quantity()));
            } else {
                mGoalView.setText(R.string.text_workout_item_goal_repeat_maximum);
            }
            break;
        case REPEAT:
            mGoalView.setText(getString(R.string.text_workout_item_goal_repeat, item.quantity()));
            break;
        }

        // Start Video
        if (movement.videoId() != null) {
            final MediaPlayer media = getMediaPlayer();

            // Stop current Playing
            media.reset();

            // Cancel current Loading
            if (mCurrentFileDownloadRequest != null && !mCurrentFileDownloadRequest.isCancelled()) {
                mCurrentFileDownloadRequest.cancel();
            }

            // Load Video
            mCurrentFileDownloadRequest = new FileDownloadRequest(BaseActivity.buildSourceUrl(movement.videoId()));
            getSpiceManager().execute(mCurrentFileDownloadRequest, new RequestListener<String>() {

                @Override
                public void onRequestSuccess(final String path) {
                    Log.d("WorkoutCourseItem", "Load file complete");

                    // Set Data Source
                    try {
                        // Reset again because setDataSource needs the idle state, whatever
                        // happened to the player while the file was downloading.
                        media.reset();
                        media.setDataSource(getActivity(), new Uri.Builder().scheme(ContentResolver.SCHEME_FILE)
                                .path(path).build());
                    } catch (IOException e) {
                        // On failure the player is left reset and the surface stays hidden, so no
                        // video is shown for this item.
                        Toast.makeText(getActivity(), R.string.error_loading_video, Toast.LENGTH_SHORT).show();
                        media.reset();
                        return;
                    }

                    // Not clickable until playback starts
                    mSurfaceView.setClickable(false);

                    // UI
                    mSurfaceView.setTag(path);

                    // Set Listeners
                    media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // This is an identity check, so only the same String object stored by
                            // this callback matches; a later item clears or replaces the tag, and
                            // a late preparation is then ignored.
                            if (mSurfaceView.getTag() == path) {
                                // Making the surface visible lets surfaceCreated attach the
                                // display before playback starts two seconds later.
                                mSurfaceView.postDelayed(mStartVideoPlay, 2000);
                                mSurfaceView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    media.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Toast.makeText(getActivity(), R.string.error_loading_video, Toast.LENGTH_SHORT).show();
                            mp.reset();
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // go on to call a completion listener.
                            return true;
                        }
                    });

                    // Prepare
                    media.prepareAsync();
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Log.e("WorkoutCourseItem", "error occurred while loading video", spiceException);
                }
            });
        }

        // Pulsing
        mTimerPulseDrawable.setPulseState(1);
        mStateView.setText(R.string.text_workout_item_state_ready);

        // The index is stored last, after the item at that index has been read without error.
        mCurrentItem = index;
    }

    /**
     * With five items and mCurrentItem at 4, the session is finished: a toast is shown and the
     * fragment pops off the back stack. Otherwise the next item is shown and a new sound player
     * replaces the one the caller released.
     */
    public void nextWorkoutItem() {
        if (mCurrentItem < getSessionData().item().size() - 1) {
            setCurrentItem(mCurrentItem + 1);
            mp = MediaPlayer.create(getActivity(), R.raw.countdown);
            mp.setOnCompletionListener(mOnCompletionListener);
        } else {
            Toast.makeText(getActivity(), R.string.toast_session_finished, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_ITEM, mCurrentItem);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workout_item, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The sound is stopped and released first, since nextWorkoutItem creates a fresh player.
        case R.id.next:
            stopCountdown();
            releaseCountdown();
            nextWorkoutItem();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Pause and start can throw when the player is not prepared, for example while a download
        // is still running, so those exceptions are swallowed.
        case R.id.video:
            if (getMediaPlayer().isPlaying()) {
                try {
                    getMediaPlayer().pause();
                    mTipsView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // player not in a pausable state
                }
            } else {
                try {
                    getMediaPlayer().start();
                    getMediaPlayer().setLooping(true);
                    mTipsView.setVisibility(View.GONE);
                } catch (Exception e) {
                    // player not in a startable state
                }
            }
            break;
        case R.id.timer_controller:
            switch (mTimerPulseDrawable.getPulseState()) {
            // From ready or paused, the runner is called at once, so the first step applies
            // immediately: a 30-second item shows 29 as soon as it is pressed.
            case 1:
            case 3:
                mTimerPulseDrawable.setPulseState(2);
                mTimeRunner.run();
                pauseCountdown();
                break;
            case 2:
            // From running or past zero, pending ticks are removed and the state becomes paused;
            // after a resume the state is 2 again until the counter next drops below zero.
            case 4:
                mTimerPulseDrawable.setPulseState(3);
                mTimerGroup.removeCallbacks(mTimeRunner);
                mStateView.setText(R.string.text_workout_item_state_paused);
                pauseCountdown();
                break;
            }
            break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is attached to the field's holder, the same one this callback was registered
        // on.
        getMediaPlayer().setDisplay(mSurfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseMediaPlayer();
    }

    /**
     * 125 seconds shows "02" minutes and "05" seconds; 45 hides the minute digits and symbol and
     * shows "45". Minutes are not capped, so 6000 seconds shows "100".
     */
    public void setTimerDigits(int timeSpanInSeconds, boolean representInSecondForced) {
        if (timeSpanInSeconds >= 60 && !representInSecondForced) {
            mTimerMinuteDigitsView.setVisibility(View.VISIBLE);
            mTimerGroup.findViewById(R.id.timer_minute_symbol).setVisibility(View.VISIBLE);
            mTimerMinuteDigitsView.setText(String.format("%02d", timeSpanInSeconds / 60));
            timeSpanInSeconds %= 60;
        } else {
            mTimerMinuteDigitsView.setVisibility(View.GONE);
            mTimerGroup.findViewById(R.id.timer_minute_symbol).setVisibility(View.GONE);
        }
        mTimerSecondDigitsView.setText(String.format("%02d", timeSpanInSeconds));
    }

    private int mTimeCounter;

    private int mTimeStep;

    private FileDownloadRequest mCurrentFileDownloadRequest;

    /**
     * Each tick moves the counter by one step, updates the state text and digits, then reposts
     * itself one second later.
     */
    private Runnable mTimeRunner = new Runnable() {
        @Override
        public void run() {

            mTimeCounter += mTimeStep;

            // Beat <=> Overheat Switching
            if (mTimeCounter < 0
                    && mTimerPulseDrawable.getPulseState() == 2) {
                mTimerPulseDrawable.setPulseState(4);
            }

            // Set State
            if (mTimeCounter < 0) {
                mStateView.setText(R.string.text_workout_item_state_overheat);
            } else if (mTimeStep > 0) {
                mStateView.setText(R.string.text_workout_item_state_count);
            } else {
                // The sound starts only while counting down, when the counter reaches exactly 5.
                if (mTimeCounter == 5) {
                    playCountdown();
                }
                mStateView.setText(R.string.text_workout_item_state_countdown);
            }

            // UI
            setTimerDigits(Math.abs(mTimeCounter), false);

            // Loop
            mTimerGroup.removeCallbacks(this);
            mTimerGroup.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            mTimerPulseDrawable.beat();
        }
    };
}
