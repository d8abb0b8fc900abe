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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.FolderTextView;
import com.privira.app.view.tab.TabContainer;

class StarPlanCourseFragment$OverViewViewHolder extends BaseViewHolder {

    @Bind(R.id.imageViewBg)
    ImageView imageViewBg;

    @Bind(R.id.textViewTitle)
    TextView textViewTitle;

    @BindColor(R.color.star_plan_blue)
    int colorBlue;

    @Bind(R.id.layoutInfo)
    LinearLayout layoutInfo;

    @Bind(R.id.viewVideo)
    TextView viewVideo;

    @Bind(R.id.textViewDes)
    FolderTextView textViewDes;

    @Bind(R.id.tabLayout)
    TabContainer tabLayout;

    @Bind(R.id.tabLayoutInOverView)
    FrameLayout tabLayoutInOverView;

    @Bind(R.id.layoutContent)
    View layoutContent;

    @Bind(R.id.textViewCount)
    TextView textViewCount;

    @Bind(R.id.textViewLevel)
    TextView textViewLevel;

    @Bind(R.id.buttonAction)
    Button buttonAction;

    @Bind(R.id.textViewPurpose)
    TextView textViewPurpose;

    final StarPlanCourseFragment fragment;

    @Override
    public final void bind(Object mItem, int position) {
        // This row ignores mItem and reads fragment.course directly, so it may only be bound after
        // a course has loaded.
        String overviewInstruction = fragment.course.overviewInstruction();
        textViewDes.setText(overviewInstruction);
        textViewDes.setOnTailClickListener(new OverViewExpandListener(this));
        textViewTitle.setText(fragment.course.name());
        textViewCount.setText(String.valueOf(fragment.course.count()));
        textViewLevel.setText(fragment.course.trainingLevel().getLevel());
        // A non-empty custom purpose takes precedence over the training purpose goal.
        if (!TextUtils.isEmpty(fragment.course.getCustomPurpose())) {
            textViewPurpose.setText(fragment.course.getCustomPurpose());
        } else {
            textViewPurpose.setText(fragment.course.trainingPurpose().getGoal());
        }
        ImageLoader.loadImage(fragment.getContext(), imageViewBg, fragment.course.getOverviewImageUrl());
        if (fragment.courseManager.isSubscribed(fragment.course.id())) {
            buttonAction.setText(R.string.star_plan_start_training);
        } else {
            buttonAction.setText(R.string.add_star_plan);
        }
        // Clicks go to the fragment's onClick, which dispatches on the view id.
        buttonAction.setOnClickListener(fragment);
        // The video link is shown and wired only when a URL is present.
        if (!TextUtils.isEmpty(fragment.course.overviewVideoUrl())) {
            viewVideo.setVisibility(View.VISIBLE);
            viewVideo.setOnClickListener(fragment);
        } else {
            viewVideo.setVisibility(View.GONE);
        }
        // With neither banner present, the recommend tab and the child right after it are hidden.
        // This requires a child after the tab.
        if (fragment.course.getApplianceBanner() == null && fragment.course.getDietBanner() == null) {
            View tab = fragment.tabContainer.findViewById(R.id.tabRecommend);
            if (tab != null) {
                int tabIndex = fragment.tabContainer.indexOfChild(tab);
                fragment.tabContainer.getChildAt(tabIndex).setVisibility(View.GONE);
                fragment.tabContainer.getChildAt(tabIndex + 1).setVisibility(View.GONE);
            }
        }
    }

    public StarPlanCourseFragment$OverViewViewHolder(StarPlanCourseFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_overview, parent, false));
        this.fragment = fragment;
        // The constructor hands its tab views to the fragment. tabContainer must be assigned
        // before setupTabs reads it, and fragment.tabHolder must already exist.
        fragment.tabHolder.container = tabLayoutInOverView;
        fragment.tabContainer = tabLayout;
        StarPlanCourseFragment.setupTabs(fragment);
    }

}
