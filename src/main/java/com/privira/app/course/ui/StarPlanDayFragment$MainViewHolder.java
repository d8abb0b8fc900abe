package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.FolderTextView;

/**
 * Card with the workout overview, the video link and the action button.
 */
class StarPlanDayFragment$MainViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.imageViewBg)
    ImageView imageViewBg;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.layoutInfo)
    LinearLayout layoutInfo;

    @Bind(R.id.viewVideo)
    TextView viewVideo;

    @Bind(R.id.textViewDes)
    FolderTextView textViewDes;

    @Bind(R.id.layoutDes)
    FrameLayout layoutDes;

    @Bind(R.id.buttonAction)
    Button buttonAction;

    @Bind(R.id.layoutContent)
    LinearLayout layoutContent;

    @Bind(R.id.textViewAction)
    TextView textViewAction;

    @Bind(R.id.textViewDuration)
    TextView textViewDuration;

    @Bind(R.id.progressLayout)
    View progressLayout;

    public StarPlanDayFragment$MainViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        // Inflated from the activity, so the fragment must be attached when this holder is
        // created.
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_day_main, parent, false));
        this.fragment = fragment;
        // Hands its views to the fragment so it can update them and measure the button. This
        // relies on the fields being bound once super returns, and the most recently created
        // holder wins.
        fragment.actionButtonView = buttonAction;
        fragment.progressLayout = progressLayout;
        fragment.loadProgress = courseLoadProgress;
        fragment.loadStatus = courseLoadStatus;
        fragment.completeButton = buttonAction;
    }

    @Override
    public final void bind(Object object, int position) {
        textViewDes.setOnTailClickListener(new ExpandItemClickListener(this));
        if (fragment.workoutComplete) {
            buttonAction.setText(R.string.completed_star_plan);
        } else {
            buttonAction.setText(R.string.complete_star_plan_day);
        }
        // Clicks go to the fragment's onClick, which dispatches on the button and video ids.
        buttonAction.setOnClickListener(fragment);
        textViewDes.setText(fragment.workout.description());
        textViewTitle.setText(fragment.workout.name());
        textViewAction.setText(String.valueOf(fragment.workout.count()));
        textViewDuration.setText(TimeFormatter.toMinutes(fragment.workout.duration()));
        ImageLoader.loadImage(fragment.getContext(), imageViewBg, fragment.workout.getOverviewImageUrl());
        // Without a video URL the link is hidden and gets no listener.
        if (TextUtils.isEmpty(fragment.workout.getOverviewVideoUrl())) {
            viewVideo.setVisibility(View.GONE);
        } else {
            viewVideo.setVisibility(View.VISIBLE);
            viewVideo.setOnClickListener(fragment);
        }
    }

    @Bind(R.id.courseLoadProgress)
    ProgressBar courseLoadProgress;

    @Bind(R.id.courseLoadStatus)
    TextView courseLoadStatus;
}
