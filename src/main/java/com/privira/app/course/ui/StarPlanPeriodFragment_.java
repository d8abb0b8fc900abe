/*
 * Adds courseId and the toolbar view to StarPlanPeriodFragment around the normal fragment
 * lifecycle. onCreate reads courseId from the arguments, then from saved state, before the base
 * class runs. onViewCreated notifies the helper, which calls onViewChanged to look up the toolbar
 * in the root view and then run setupViews.
 */
package com.privira.app.course.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPlanPeriodFragment_ extends StarPlanPeriodFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current for the span of super.onCreate and the previous
        // one is restored afterwards, so the listener registers with this fragment's notifier.
        OnViewChangedNotifier currentHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("courseId")) {
                courseId = arguments.getString("courseId");
            }
        }
        if (savedInstanceState != null) {
            // Saved state overrides the arguments; if the saved bundle has no courseId, getString
            // gives null.
            courseId = savedInstanceState.getString("courseId");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(currentHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView and toolbar keeps them from outliving the destroyed view.
        rootView = null;
        toolbar = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("courseId", this.courseId);
    }

    public static StarPlanPeriodFragmentBuilder builder() {
        return new StarPlanPeriodFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        setupViews();
    }
}
