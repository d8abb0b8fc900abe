/*
 * Subclass that inflates the personal-info layout, injects the annotated views and wires the
 * rulers. onCreate registers this fragment as the listener on its own notifier, and onViewCreated
 * fires that notifier. onViewChanged then looks up each view by id, creates the info value,
 * attaches adapters and listeners, scrolls each ruler to a start position and posts the indicator
 * sizing. onDestroyView clears every view reference so none outlive the layout.
 */
package com.privira.app.diet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

import java.util.Calendar;

public final class PersonalInfoFragment_ extends PersonalInfoFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View contentView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps in this fragment's notifier only around super.onCreate, so the listener is
        // registered here, and the previous notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    @Override
    public final View findViewById(int id) {
        // Searches only this fragment's own layout and returns null before onCreateView and after
        // onDestroyView.
        return (contentView == null)?null:contentView.findViewById(id);
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority; the default layout is inflated only
        // when it returns null, with attachToRoot false so the fragment manager attaches it.
        contentView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (contentView == null) {
            contentView = layoutInflater.inflate(R.layout.fragment_personal_info, viewGroup, false);
        }
        return contentView;
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Clearing the injected views lets the old layout be released while the fragment instance
        // itself is kept.
        heightLabel = null;
        heightRuler = null;
        weightRuler = null;
        weightLabel = null;
        bornLabel = null;
        bornRuler = null;
        indicatorView = null;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, so internalFindViewById can find the children.
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }
    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        heightLabel = (TextView) hasViews.internalFindViewById(R.id.textViewHeightLabel);
        heightRuler = (com.privira.app.diet.RulerView) hasViews.internalFindViewById(R.id.rulerViewHeight);
        weightRuler = (com.privira.app.diet.RulerView) hasViews.internalFindViewById(R.id.rulerViewWeight);
        weightLabel = (TextView) hasViews.internalFindViewById(R.id.textViewWeightLabel);
        bornLabel = (TextView) hasViews.internalFindViewById(R.id.textViewBornLabel);
        bornRuler = (com.privira.app.diet.RulerView) hasViews.internalFindViewById(R.id.rulerViewBorn);
        indicatorView = hasViews.internalFindViewById(R.id.viewIndicator);
        // A new value each time the view is created; it replaces the one held by any earlier view.
        personalInfo = new com.privira.app.diet.PersonalInfoValue();
        heightRuler.setAdapter(new com.privira.app.diet.HeightAdapter(this));
        heightRuler.setOnValueChangeListener(new com.privira.app.diet.HeightChangeListener(this));
        // Starts the height ruler near position 4, labelled 170.
        heightRuler.smoothScrollToPosition(4);
        weightRuler.setAdapter(new com.privira.app.diet.WeightAdapter(this));
        weightRuler.setOnValueChangeListener(new com.privira.app.diet.WeightChangeListener(this));
        // snapToCenter scrolls to item 30 and marks a half-item snap for RulerScrollListener to
        // apply on idle.
        weightRuler.snapToCenter();
        int maxYear = com.privira.app.util.DateUtils.getCalendar().get(Calendar.YEAR);
        final int totalYears = maxYear - 1950;
        // If the current year is 50 years after 1950, totalYears is 50 and itemCount is 12, so
        // positions 0 to 11 label 1945 up to the current year.
        final int itemCount = totalYears / 5 + 2;
        bornRuler.setAdapter(new com.privira.app.diet.BornAdapter(this, maxYear, itemCount));
        // Position 8 labels 1985.
        bornRuler.smoothScrollToPosition(8);
        bornRuler.setOnValueChangeListener(new com.privira.app.diet.BornChangeListener(this, maxYear));
        // Publishes the newly created info value once during setup.
        super.updateInfo();
        // Posted because the indicator has no width until it is laid out.
        indicatorView.post(new com.privira.app.diet.IndicatorSizeTask(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected view type; a mismatched type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }
}
