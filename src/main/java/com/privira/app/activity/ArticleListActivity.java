/*
 * Shows articles in a ViewPager of ArticleListFragment pages, in one of two modes chosen by the
 * ".arg_type" extra. In eating-good mode it shows the tab strip and requests the categories
 * through ArticleListTabSubscriber, and addTabFragments then builds one page per entry in
 * tabCategories. In any other mode it builds a single untagged page at once. Both paths end in
 * setupViewPager, which attaches a new adapter and links the tab strip to the pager.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.privira.app.R;
import com.privira.app.entity.TabCategoryEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.fragment.ArticleListFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity {

    /**
     * These are the mode values compared against the ".arg_type" extra. Only typeEatingGood
     * selects the tabbed mode; any other value, including null, falls to the single-page mode.
     */
    public static String typeEatingGood = "type_eating_good";
    public static String typePersonStory = "type_person_story";
    public String argType;
    /**
     * fragments and tabCategories are kept parallel, so index i of one matches index i of the
     * other.
     */
    List<Fragment> fragments;
    List<TabCategoryEntity> tabCategories;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabContainer)
    SlidingTabLayout tabContainer;
    @Bind(R.id.titleName)
    TextView titleName;
    private ArticleListPagerAdapter pagerAdapter;

    public static void start(Context context, String type) {
        // The intent is built from the application context, and the passed context is used only to
        // start it.
        Intent intent = new Intent(FitTimeApplication.getContext(), ArticleListActivity.class);
        intent.putExtra(".arg_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);

        fragments = new ArrayList<>();
        tabCategories = new ArrayList<>();
        argType = getIntent().getStringExtra(".arg_type");
        if (isEatingGoodType()) {
            tabContainer.setVisibility(View.VISIBLE);
            titleName.setText("吃出好身材");
            subscribeObservable(FitTimeRequests.getArticleListCategory(), new ArticleListTabSubscriber(this));
        } else {
            tabContainer.setVisibility(View.GONE);
            titleName.setText("人物故事");
            // The empty tag asks for the untagged list, and the blank TabCategoryEntity keeps
            // tabCategories the same length as fragments.
            fragments.add(ArticleListFragment.newInstance(argType, ""));
            tabCategories.add(new TabCategoryEntity());
            setupViewPager();
        }
    }

    private boolean isEatingGoodType() {
        return typeEatingGood.equals(argType);
    }

    @OnClick({R.id.actionBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Appends one fragment per category, tagged with that category's getTag, then rebuilds the
     * pager. Calls are synchronized on the activity.
     */
    final synchronized void addTabFragments() {
        for (int i = 0; i < tabCategories.size(); i++) {
            fragments.add(ArticleListFragment.newInstance(argType, tabCategories.get(i).getTag()));
        }
        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page code is reported on every resume: "A07" in eating-good mode, "A06" otherwise.
        StatisticReporter.reportPage(isEatingGoodType() ? "A07" : "A06");
    }

    private void setupViewPager() {
        // Keeps up to three pages retained on each side of the current one.
        viewPager.setOffscreenPageLimit(3);
        // A fresh adapter is created on each call, and the tab strip is relinked afterwards so its
        // tabs match the new adapter's pages.
        pagerAdapter = new ArticleListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabContainer.setViewPager(viewPager);
    }
}
