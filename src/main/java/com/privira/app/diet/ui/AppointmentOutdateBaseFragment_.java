/*
 * Supplies the view plumbing for the outdated-appointment fragment: onCreate registers it with its
 * own notifier, onCreateView keeps the root, onViewCreated fires the notifier, and onViewChanged
 * then attaches the re-appointment and give-up click listeners. findViewById and
 * internalFindViewById both look up views through the stored root, which onDestroyView clears.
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

public final class AppointmentOutdateBaseFragment_ extends AppointmentOutdateBaseFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, every lookup returns
     * null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Same notifier swap as in DietDetailTimelineFragment_, so the two buttons get wired once the
     * view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before, and that one is put back
        // after super.onCreate, so the swap lasts only for this call.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    /**
     * Falls back to inflating the outdate layout when the superclass supplies no view.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_appointment_outdate, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the root lets the destroyed view tree be released and makes later lookups
        // return null.
        rootView = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Each button is optional and wired only if found.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.buttonReAppointment);
        View view_ = hasViews.internalFindViewById(R.id.buttonGiveUp);
        if (view != null) {
            view.setOnClickListener(new ReAppointmentClickListener(this));
        }
        if (view_ != null) {
            view_.setOnClickListener(new GiveUpClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a caller expecting the wrong view type fails only where the
        // result is used.
        return ((T) findViewById(id));
    }
}
