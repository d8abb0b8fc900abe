/*
 * Binds the views, intent extras and saved state for CustomizedCourseActivity, and builds its
 * launch intents. onCreate sets courseType and params before the parent's onCreate collects pages.
 * setContentView then triggers onViewChanged, which looks up the views and creates the pager
 * adapter and listeners, so the pages exist before the adapter that shows them.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.view.viewpagerindicator.ViewPagerIndicator;

import java.io.Serializable;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomizedCourseActivity_
    extends CustomizedCourseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Each extra is read only when present, so a missing "mParams" leaves the empty map from the
     * field initializer.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                courseType = extras_.getInt("type");
            }
            if (extras_.containsKey("mParams")) {
                params = ((HashMap<String, Serializable> ) extras_.getSerializable("mParams"));
            }
        }
    }

    public static CustomizedCourseActivityBuilder createBuilder(Context context) {
        return new CustomizedCourseActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs from setContentView, so these views are found in activity_customized_course; the
        // Next button has the id R.id.buttonNext.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        nextButton = ((TextView) hasViews.internalFindViewById(R.id.buttonNext));
        pageIndicator = ((ViewPagerIndicator) hasViews.internalFindViewById(R.id.viewPagerIndicator));
        if (nextButton != null) {
            nextButton.setOnClickListener(new CustomizedCourseClickListener(this));
        }
        setSupportActionBar(toolbar);
        setTitle(null);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // Up to ten pages on each side are kept alive. Pages beyond the shown one are therefore
        // built early and report their preselected entries.
        viewPager.setOffscreenPageLimit(10);
        adapter = new CustomizedCoursePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CustomizedPageChangeListener(this));
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier _lastEventListener = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        // Saved state wins over the intent: after recreation, params holds the answers saved under
        // "mParams", not the ones the activity was started with.
        if (savedInstanceState!= null) {
            params = ((HashMap<String, Serializable> ) savedInstanceState.getSerializable("mParams"));
        }
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before setContentView. This instance still receives
        // onViewChanged, because setContentView notifies its own notifier directly.
        OnViewChangedNotifier.replaceNotifier(_lastEventListener);
        setContentView(R.layout.activity_customized_course);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The answers are saved under the same key that is used to restore them and to pass them
        // in as an extra.
        savedInstanceState.putSerializable("mParams", params);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras but builds no pages, so a changed type does not change
        // the pages shown.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
