/*
 * Generated companion for the date fragment. It inflates the date layout when the superclass
 * returns no view. Once the view exists, it looks up the wheel and wires it to the labels built in
 * onCreate. The notifier swap in onCreate registers this object for view-change callbacks, and
 * onViewCreated fires them, so injection runs after inflation. onDestroyView drops the view
 * references so a recreated view is bound afresh.
 */
package com.privira.app.fragment.course.customized;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.view.wheelView.ArrayWheelAdapter;
import com.privira.app.view.wheelView.WheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomizedDateFragmentImpl extends CustomizedDateFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's helper so the registration
        // lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    /**
     * Lookups go through rootView, so they return null before onCreateView and after
     * onDestroyView.
     */
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customized_date, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        wheelView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        wheelView = (WheelView) hasViews.internalFindViewById(R.id.wheelView);
        // dateLabels was filled in onCreate, which runs before the view is created, so the adapter
        // receives the complete array.
        wheelAdapter = new ArrayWheelAdapter<String>(getActivity(), dateLabels);
        wheelAdapter.textSize = 25;
        wheelAdapter.textColor = getResources().getColor(R.color.white);
        wheelView.setVisibleItems(3);
        wheelView.setViewAdapter(wheelAdapter);
        // On each wheel move the listener re-reads the selection and pushes it as the "date"
        // entry.
        wheelView.setOnWheelChangedListener(new WheelScrollListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
