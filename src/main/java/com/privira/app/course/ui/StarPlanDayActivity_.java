/*
 * Reads a day's course id, indexes and flags from the intent extras into inherited fields, sets a
 * container layout and places a StarPlanDayFragment in it. onCreate loads the extras, registers
 * this activity as a view-change listener while its own notifier is current, and runs the parent's
 * onCreate. It then sets the content view. Every setContentView overload notifies the notifier,
 * which calls onViewChanged and replaces the container's fragment. Because of this order, the
 * fields are filled before the fragment is built from them.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPlanDayActivity_ extends StarPlanDayActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This class's notifier is made current while the parent's onCreate runs, so listeners
        // registered in that window, including this activity, attach to it. The previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before any content view is set, because onViewChanged builds the
        // fragment from these fields.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which reaches onViewChanged and commits the
        // fragment into R.id.container.
        setContentView(R.layout.activity_container);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StarPlanDayActivityBuilder intentBuilder(Context context) {
        return new StarPlanDayActivityBuilder(context);
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the field's
     * current value, and a null extras bundle changes nothing. The keys differ from the field
     * names: periodIndex fills weekIndex, workoutIndex fills dayIndex, isRelax fills lightTheme
     * and isSinglePlan fills noStatusBar.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("courseId")) {
                courseId = extras_.getString("courseId");
            }
            if (extras_.containsKey("periodIndex")) {
                weekIndex = extras_.getInt("periodIndex");
            }
            if (extras_.containsKey("workoutIndex")) {
                dayIndex = extras_.getInt("workoutIndex");
            }
            if (extras_.containsKey("isRelax")) {
                lightTheme = extras_.getBoolean("isRelax");
            }
            if (extras_.containsKey("isSinglePlan")) {
                noStatusBar = extras_.getBoolean("isSinglePlan");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Replacing the intent reloads the extras so that later reads see the new values; the
        // fragment is rebuilt only on the next content-view change.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        BaseFragment fragment;
        // noStatusBar, filled from isSinglePlan, is checked first and builds a single-plan
        // fragment from the course id alone. Otherwise the fragment is built from the course, week
        // and day indexes.
        if (noStatusBar) {
            fragment = StarPlanDayFragment.newSinglePlanInstance(courseId);
        } else if (lightTheme) {
            fragment = StarPlanDayFragment.newInstance(courseId, weekIndex, dayIndex);
        } else {
            fragment = StarPlanDayFragment.newInstance(courseId, weekIndex, dayIndex);
        }
        // replace removes any fragment already in the container, so each content-view change
        // installs a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller asking for the wrong view type gets a
        // ClassCastException where it uses the result, not here.
        return ((T) findViewById(id));
    }
}
