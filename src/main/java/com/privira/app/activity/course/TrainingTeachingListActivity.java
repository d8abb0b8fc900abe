/*
 * Shows training videos grouped by category, one tab per category. onCreate binds the views, wires
 * the back button and subscribes to the category request with a callback. refreshPages then builds
 * one list fragment per category tag and attaches a fresh pager adapter to the view pager and the
 * tab strip. refreshPages needs tabCategories to be filled and fragments to exist first.
 */
package com.privira.app.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.privira.app.R;
import com.privira.app.entity.TabCategoryEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.fragment.TrainingTeachingListFragment;
import com.privira.app.service.FitTimeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练课教程列表页
 */
public class TrainingTeachingListActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabContainer)
    SlidingTabLayout tabContainer;

    /**
     * Holds one fragment per tabCategories entry, in the same order, rebuilt on each refreshPages
     * call.
     */
    List<Fragment> fragments;
    private TrainingTeachingPagerAdapter pagerAdapter;
    List<TabCategoryEntity> tabCategories;

    public static void launch(Context context) {
        context.startActivity(new Intent(FitTimeApplication.getContext(), TrainingTeachingListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_teaching_list);

        ButterKnife.bind(this);

        // The list is created before the request is subscribed, because refreshPages clears it.
        fragments = new ArrayList<>();

        findViewById(R.id.actionBack).setOnClickListener(new TrainingTeachingBackClickListener(this));

        subscribeObservable(FitTimeRequests.getTrainingVideoCategory(), new TrainingTeachingListCallback(this));
    }

    /**
     * Clears the list first, so a repeat call replaces every page instead of appending;
     * synchronized locks on the activity.
     */
    final synchronized void refreshPages() {
        fragments.clear();

        for (int i = 0; i < tabCategories.size(); i++) {
            fragments.add(TrainingTeachingListFragment.newInstance(tabCategories.get(i).getTag()));
        }

        pagerAdapter = new TrainingTeachingPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        tabContainer.setViewPager(viewPager);
    }

}
