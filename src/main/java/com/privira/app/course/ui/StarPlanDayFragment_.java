/*
 * Fills the day fragment's fields from its arguments in onCreate, before the base class runs. It
 * keeps the root view from onCreateView and looks up child views by id inside it. Once
 * onViewCreated has finished, it binds those views and the click targets. The lifecycle order
 * matters: view lookups work only between onCreateView and onDestroyView.
 */
package com.privira.app.course.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseSwipeListFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Day fragment with its arguments read in onCreate and its views bound once the view exists, in
 * the way of the other star plan page fragments.
 */
public final class StarPlanDayFragment_ extends StarPlanDayFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps super.onCreate so that listeners registered during creation
        // attach to this fragment's helper. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Only keys present in the arguments are copied, so a missing key leaves the field at its
        // default. Nothing is restored from savedInstanceState here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("courseId")) {
                courseId = arguments.getString("courseId");
            }
            if (arguments.containsKey("isSinglePlan")) {
                isSinglePlan = arguments.getBoolean("isSinglePlan");
            }
            if (arguments.containsKey("periodIndex")) {
                periodIndex = arguments.getInt("periodIndex");
            }
            if (arguments.containsKey("dayInPeriod")) {
                dayInPeriod = arguments.getInt("dayInPeriod");
            }
        }
        // Resolved before super.onCreate so the base class can use the color value during its own
        // creation.
        accentColorRes = getResources().getColor(R.color.colorAccent);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because every lookup goes through
     * the cached root.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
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
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super has finished, so onViewChanged searches a view tree that
        // already exists.
        helper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Taken from the base list fragment, so that class must have bound recyclerView before
        // this point.
        recyclerView = ((BaseSwipeListFragment) this).recyclerView;
        headerView = hasViews.internalFindViewById(R.id.headerView);
        dayCounterView = hasViews.internalFindViewById(R.id.dayCounterView);
        footerView = hasViews.internalFindViewById(R.id.footerView);
        dayIndexText = (TextView) hasViews.internalFindViewById(R.id.dayIndexText);
        dayCountText = (TextView) hasViews.internalFindViewById(R.id.dayCountText);
        actionButton = (Button) hasViews.internalFindViewById(R.id.buttonAction);
        contentView = hasViews.internalFindViewById(R.id.contentView);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        switchDayView = hasViews.internalFindViewById(R.id.viewSwitchDay);
        courseProgress = (ProgressBar) hasViews.internalFindViewById(R.id.courseProgress);
        courseStatusText = (TextView) hasViews.internalFindViewById(R.id.courseStatusText);
        downloadButton = hasViews.internalFindViewById(R.id.downloadButton);
        downloadLayout = hasViews.internalFindViewById(R.id.downloadLayout);
        downloadProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.downloadProgressBar);
        downloadProgressText = (TextView) hasViews.internalFindViewById(R.id.downloadProgressText);
        bottomBar = hasViews.internalFindViewById(R.id.bottomBar);
        // Both click targets are checked for null, so a layout without these ids still binds.
        // Their clicks go to this fragment's onClick.
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
        if (switchDayView != null) {
            switchDayView.setOnClickListener(this);
        }
    }
}
