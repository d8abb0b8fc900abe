/*
 * Compound FrameLayout for a running course screen. It inflates one layout into itself, binds its
 * children and switches between three display states: a "READY" label, a countdown timer, or a
 * progress ring. It also draws the remaining time or a current/total count as large coloured text.
 * Which time layout is used depends on the media model last passed to setCurrentMediaModel, so
 * callers set that before calling setWorkoutTime. Click listeners are forwarded to the timer,
 * complete and tips child views.
 */
package com.privira.app.course.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.util.TextSpans;
import com.privira.app.util.TypefaceCache;
import com.privira.app.view.ReverseTimerView;
import com.privira.app.view.RoundProgressBar;

public class CourseProgressView extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in initView; null before that call and after unbind.
     */
    @Bind(R.id.currentWorkoutName) TextView currentWorkoutName;
    @Bind(R.id.courseProgress) RoundProgressBar courseProgress;
    @Bind(R.id.readyView) TextView readyView;
    @Bind(R.id.nextWorkoutName) TextView nextWorkoutName;
    @Bind(R.id.workoutTime) TextView workoutTime;
    @Bind(R.id.nextWorkoutLab) TextView nextWorkoutLab;
    @Bind(R.id.workoutTimeFree) TextView workoutTimeFree;

    /**
     * Each constructor calls initView, so the children exist in every construction path, including
     * layout inflation.
     */
    public CourseProgressView(Context context) {
        super(context);
        initView();
    }

    public CourseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CourseProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CourseProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Bind(R.id.timerView) ReverseTimerView timerView;
    @Bind(R.id.tipsView) View tipsView;
    @Bind(R.id.startView) public View startView;
    @Bind(R.id.freeLayout) View freeLayout;
    @Bind(R.id.currentSetComplete) View currentSetComplete;

    /**
     * Inflating must come before bind because the bound fields are found among the inflated
     * children, and the typefaces can only be set once bind has filled workoutTime and readyView.
     */
    private void initView() {
        inflate(getContext(), R.layout.course_play_verticle_layout, this);
        ButterKnife.bind(this);
        workoutTime.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(getContext()));
        readyView.setTypeface(TypefaceCache.getInstance().getFuturaTypeface(getContext()));
    }

    /**
     * Only changes visibility; status is left unchanged, so calling this directly leaves getStatus
     * reporting the old state.
     */
    public final void showTimer() {
        readyView.setVisibility(View.GONE);
        startView.setVisibility(View.GONE);
        courseProgress.setVisibility(View.GONE);
        timerView.setVisibility(View.VISIBLE);
    }

    /**
     * 50sp is converted to pixels for the current display density. The absolute value is shown, so
     * -5 and 5 both read "5". For a non-free media model, 30 gives "30s" with a span length of 2,
     * the digits only. Both time views get the same spannable, so the hidden one is kept in step.
     */
    public final void setWorkoutTime(int timeInSecond) {
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, getResources().getDisplayMetrics());
        String text = String.valueOf(Math.abs(timeInSecond));
        SpannableString spannable;
        // A null model takes the else branch, so the plain time view with the "s" suffix is used
        // until setCurrentMediaModel is called with a free or freeMax model.
        if (currentMedia != null && ("free".equals(currentMedia.getmType()) || "freeMax".equals(currentMedia.getmType()))) {
            freeLayout.setVisibility(View.VISIBLE);
            workoutTime.setVisibility(View.GONE);
            spannable = TextSpans.INSTANCE.createColorAndSizeSpan(text, text.length(), getResources().getColor(R.color.color_1f80ee), textSize);
        } else {
            freeLayout.setVisibility(View.GONE);
            workoutTime.setVisibility(View.VISIBLE);
            spannable = TextSpans.INSTANCE.createColorAndSizeSpan(text + "s", text.length(), getResources().getColor(R.color.color_1f80ee), textSize);
        }
        workoutTime.setText(spannable);
        workoutTimeFree.setText(spannable);
    }

    /**
     * The span length is the digit count of curProgress, for example 12 of 20 passes 2. Only
     * workoutTime is updated and no visibility changes, so if a free model had hidden it the text
     * is not seen.
     */
    public final void setWorkoutProgressText(int curProgress, int maxProgress) {
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, getResources().getDisplayMetrics());
        String text = getContext().getString(R.string.course_current_progress_format, curProgress, maxProgress);
        String colorText = String.valueOf(curProgress);
        workoutTime.setText(TextSpans.INSTANCE.createColorAndSizeSpan(text, colorText.length(), getResources().getColor(R.color.color_1f80ee), textSize));
    }

    public void setCourseProgress(int progress) {
        courseProgress.setProgress(progress);
    }

    public void setMaxProgress(int total) {
        courseProgress.setMax(total);
    }

    public void setMiddleProgress(int total) {
        courseProgress.setProgressMiddle(total);
    }

    public void setCurrentWorkoutName(String text) {
        currentWorkoutName.setText(text);
    }

    public void setNextWorkoutName(String text) {
        nextWorkoutName.setText(text);
    }

    public void setOnTimerClickListener(OnClickListener l) {
        timerView.setOnClickListener(l);
    }

    public void setOnCompleteClickListener(OnClickListener l) {
        currentSetComplete.setOnClickListener(l);
    }

    public void setOnTipsClickListener(OnClickListener l) {
        tipsView.setOnClickListener(l);
    }

    /**
     * Last value passed to setStatus. It starts at 0, but no views change until setStatus is
     * actually called.
     */
    private int status = 0;

    // 0: show "READY", 1: run the countdown timer, 2: show the progress ring
    public final void setStatus(int status) {
        // The value is stored even when it is not 0, 1 or 2; in that case no view changes.
        this.status = status;
        switch (status) {
            case 0:
                readyView.setVisibility(View.VISIBLE);
                courseProgress.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
                startView.setVisibility(View.GONE);
                readyView.setText("READY");
                break;
            case 1:
                // The duration is set before the timer starts, and the timer starts before
                // showTimer makes it visible.
                timerView.setmTimerDuration(3000);
                timerView.timer.start();
                showTimer();
                break;
            case 2:
                readyView.setVisibility(View.GONE);
                startView.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
                courseProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Read only by setWorkoutTime to choose the free or the plain time layout.
     */
    private MediaItemModel currentMedia;

    public void setCurrentMediaModel(MediaItemModel media) {
        this.currentMedia = media;
    }

    public ReverseTimerView getTimerView() {
        return timerView;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The parameter shadows the field of the same name, so this. is needed to reach the TextView.
     */
    public void setNextWorkoutLab(String nextWorkoutLab) {
        this.nextWorkoutLab.setText(nextWorkoutLab);
    }

    public TextView getWorkoutTime() {
        return workoutTime;
    }
}
