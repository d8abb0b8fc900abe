/*
 * Pause overlay for course playback: it inflates its own layout, binds its child views, and offers
 * setters for workout names, labels, timer duration and click listeners. applyStatus switches
 * between hidden and three visible states, starting the countdown timer in two of them. The last
 * status is kept for getStatus, and getTimerView lets callers reach the timer directly.
 */
package com.privira.app.course.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.util.TypefaceCache;
import com.privira.app.stopwatch.StopwatchListener;
import com.privira.app.view.ReverseTimerView;
import com.privira.app.view.TimerStyle;

public class CoursePlayPauseView extends FrameLayout {

    @Bind(R.id.pauseStatusName)
    TextView pauseStatusName;

    @Bind(R.id.currentWorkoutName)
    TextView currentWorkoutName;

    @Bind(R.id.readyView)
    View readyView;

    @Bind(R.id.nextWorkoutName)
    TextView nextWorkoutName;

    @Bind(R.id.workoutTime)
    TextView workoutTime;

    @Bind(R.id.pauseTimerView)
    ReverseTimerView timerView;

    @Bind(R.id.pauseSkipRelax)
    View pauseSkipRelax;

    @Bind(R.id.tipsView)
    View tipsView;

    @Bind(R.id.currentWorkoutNameLayout)
    View currentWorkoutNameLayout;

    @Bind(R.id.nextWorkoutLab)
    TextView nextWorkoutLab;


    /**
     * Stays -1 until applyStatus runs; after that it holds whatever value was passed, known or
     * not.
     */
    private int status = -1;

    public CoursePlayPauseView(Context context) {
        super(context);
        // Every constructor ends in init, so the views are bound however the view is created.
        init();
    }

    public CoursePlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoursePlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CoursePlayPauseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, which looks the views up inside this
        // layout.
        inflate(getContext(), R.layout.course_play_verticle_pause_layout, this);
        // Transparent so only the inflated children draw over what lies beneath.
        this.setBackgroundColor(Color.TRANSPARENT);
        ButterKnife.bind(this);
        workoutTime.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(getContext()));
        timerView.setmModel(TimerStyle.TIMER);
    }

    public void setCurrentWorkoutName(String name) {
        currentWorkoutName.setText(name);
    }

    public void setNextWorkoutName(String name) {
        nextWorkoutName.setText(name);
    }

    public void setOnTimerListener(StopwatchListener listener) {
        timerView.setOnTimerListener(listener);

    }

    public void setOnTimerClickListener(OnClickListener listener) {
        // The timer click handler goes on readyView, not on the timer itself.
        readyView.setOnClickListener(listener);

    }

    public void setOnSkipClickListener(OnClickListener listener) {
        pauseSkipRelax.setOnClickListener(listener);
    }

    public void setOnTipsClickListener(OnClickListener listener) {
        tipsView.setOnClickListener(listener);
    }

    // status 0 hides the overlay; 1, 2 and 3 show it in different layouts
    public final void applyStatus(int status) {
        // Made visible first, so any status after 0 shows the overlay again; case 0 then hides it.
        this.setVisibility(View.VISIBLE);
        this.status = status;
        // An unknown status leaves the children untouched but the overlay visible.
        switch (status) {
            case 0: {
                this.setVisibility(View.GONE);
                break;
            }
            case 1: {
                readyView.setVisibility(View.VISIBLE);
                pauseStatusName.setText("调整好状态继续训练");
                setTipsViewEnable(true);
                currentWorkoutNameLayout.setVisibility(View.VISIBLE);
                pauseSkipRelax.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
                // The duration is preset to 3 * 1000 = 3000 while the timer stays hidden, ready
                // for a later status that starts it; setTimerDuration can replace it.
                timerView.setmTimerDuration(3 * 1000);
                break;
            }
            case 2: {
                pauseStatusName.setText("休息一下");
                readyView.setVisibility(View.GONE);
                // INVISIBLE keeps the name row's space so the layout does not shift.
                currentWorkoutNameLayout.setVisibility(View.INVISIBLE);
                timerView.setVisibility(View.VISIBLE);
                pauseSkipRelax.setVisibility(View.VISIBLE);
                // The timer starts right away with whatever duration was last set.
                timerView.timer.start();
                break;
            }
            case 3: {
                // Status 3 leaves the status text, name row and skip button as the previous status
                // set them.
                readyView.setVisibility(View.GONE);
                timerView.setVisibility(View.VISIBLE);
                timerView.timer.start();

                break;
            }
        }
    }


    public void setTimerDuration(int duration) {
        // Uses the same unit as the 3 * 1000 preset applied by status 1.
        timerView.setmTimerDuration(duration);
    }

    public int getStatus() {
        // Returns -1 before the first applyStatus.
        return status;
    }

    public ReverseTimerView getTimerView() {
        return timerView;
    }

    public void setTipsViewEnable(boolean enable) {
        tipsView.setEnabled(enable);
    }

    public void setNextWorkoutLab(String lab) {
        nextWorkoutLab.setText(lab);
    }
}
