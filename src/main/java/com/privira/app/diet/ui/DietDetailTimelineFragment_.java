/*
 * Adds view binding to the timeline fragment. It keeps the root view, looks up checkinAlertLayout,
 * and sends clicks from the to_checkin_diet button to onClick. During onCreate it puts in its own
 * OnViewChangedNotifier so that registration goes to it, then puts the previous one back. After
 * onViewCreated it calls notifyViewChanged, which leads to onViewChanged, where the binding
 * happens.
 */
package com.privira.app.diet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietDetailTimelineFragment_ extends DietDetailTimelineFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so any listener registered during
        // that call lands on this fragment's notifier.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups can come back
        // null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The bound views are dropped along with the view, so the fragment holds no references
        // into a destroyed view tree.
        rootView = null;
        checkinAlertLayout = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass setup, so the binding sees the finished view.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        checkinAlertLayout = hasViews.internalFindViewById(R.id.checkinAlertLayout);
        {
            View view = hasViews.internalFindViewById(R.id.to_checkin_diet);
            // The button may be missing from the layout. In that case no listener is set.
            if (view != null) {
                view.setOnClickListener(new DietTimelineClickListener(this));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so the caller's expected type must match the real view or a
        // ClassCastException is thrown at the assignment.
        return ((T) findViewById(id));
    }
}
