/*
 * Adds courseId, periodIndex and the action button view to StarPlanWeekFragment around the normal
 * fragment lifecycle. onCreate reads both values from the arguments, then from saved state, before
 * the base class runs. onViewCreated notifies the helper, which calls onViewChanged to find
 * buttonAction in the root view and then run setupViews.
 */
package com.privira.app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPlanWeekFragment_ extends StarPlanWeekFragment implements HasViews, OnViewChangedListener {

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
            if (arguments.containsKey("periodIndex")) {
                // getInt runs only when the key exists, so a missing periodIndex keeps the field's
                // current value instead of taking 0.
                periodIndex = arguments.getInt("periodIndex");
            }
        }
        if (savedInstanceState != null) {
            courseId = savedInstanceState.getString("courseId");
            // Saved state overrides the arguments; a saved bundle that lacks periodIndex gives 0
            // from getInt(key).
            periodIndex = savedInstanceState.getInt("periodIndex");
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
        rootView = null;
        // Clearing rootView and actionButton keeps them from outliving the destroyed view.
        actionButton = null;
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
        outState.putInt("periodIndex", this.periodIndex);
    }

    public static StarPlanWeekFragmentBuilder builder() {
        return new StarPlanWeekFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        actionButton = finder.internalFindViewById(R.id.buttonAction);
        setupViews();
    }
}
