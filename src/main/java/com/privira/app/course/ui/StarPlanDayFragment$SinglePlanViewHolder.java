package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.view.ProfileTextView;

/**
 * Summary card for the single-plan mode. Title, level, purpose, coach and cover come from the
 * course, while the action count and duration come from the workout.
 */
class StarPlanDayFragment$SinglePlanViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.imageViewBg)
    ImageView imageViewBg;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @Bind(R.id.textViewAction)
    TextView textViewAction;

    @Bind(R.id.textViewDuration)
    TextView textViewDuration;

    @Bind(R.id.textViewLabelLevel)
    TextView textViewLabelLevel;

    @Bind(R.id.textViewPurpose)
    TextView textViewPurpose;

    @Bind(R.id.viewVideo)
    TextView viewVideo;

    @Bind(R.id.imageViewAvatar)
    ImageView imageViewAvatar;

    @Bind(R.id.textViewName)
    ProfileTextView textViewName;

    @Bind(R.id.viewProfile)
    TextView viewProfile;

    @Bind(R.id.layoutCoach)
    ViewGroup layoutCoach;

    public StarPlanDayFragment$SinglePlanViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_single_plan_main, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        textViewTitle.setText(fragment.course.name());
        textViewAction.setText(String.valueOf(fragment.workout.count()));
        // A custom purpose wins; otherwise the goal of the training purpose is shown.
        if (!TextUtils.isEmpty(fragment.course.getCustomPurpose())) {
            textViewPurpose.setText(fragment.course.getCustomPurpose());
        } else {
            textViewPurpose.setText(fragment.course.trainingPurpose().getGoal());
        }
        textViewLabelLevel.setText(fragment.course.trainingLevel().getLevel());
        textViewDuration.setText(TimeFormatter.toMinutes(fragment.workout.duration()));
        // Uses the course's video URL, not the workout's. The link is hidden and gets no listener
        // when the URL is empty.
        if (TextUtils.isEmpty(fragment.course.overviewVideoUrl())) {
            viewVideo.setVisibility(View.GONE);
        } else {
            viewVideo.setVisibility(View.VISIBLE);
            viewVideo.setOnClickListener(new VideoClickListener(this));
        }
        ImageLoader.loadHeadImage(fragment.getContext(), imageViewAvatar, fragment.course.coach().getAvatarUrl(), 8);
        // The coach profile and the avatar both come from course.coach(), which must be present.
        textViewName.setProfile(fragment.course.coach());
        ProfileClickListener profileListener = new ProfileClickListener(null, fragment.getContext(), fragment.course.coach());
        viewProfile.setOnClickListener(profileListener);
        ImageLoader.loadImage(fragment.getContext(), imageViewBg, fragment.course.getOverviewImageUrl());
    }
}
