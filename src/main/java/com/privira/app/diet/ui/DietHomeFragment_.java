/*
 * Binds DietHomeFragment's views. onCreate attaches this fragment to its own view-changed
 * notifier. onCreateView inflates the diet home layout unless the superclass supplies a view.
 * onViewCreated fires onViewChanged, which finds the progress bar, retry button and error layout,
 * registers a status event listener and sets the retry click handler. onDestroyView drops the view
 * references.
 */
package com.privira.app.diet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.privira.app.R;
import com.privira.app.event.EventPoster;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietHomeFragment_ extends DietHomeFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Lookups go through the held content view and return null outside the span from
        // onCreateView to onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The layout is inflated only when the superclass returned no view.
            contentView = inflater.inflate(R.layout.fragment_diet_home, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        progressBar = null;
        buttonRetry = null;
        layoutError = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        buttonRetry = hasViews.internalFindViewById(R.id.buttonRetry);
        layoutError = hasViews.internalFindViewById(R.id.layoutError);
        // The subscriber is cached against this fragment through EventPoster, so a status event
        // can call showStatus or loadStatus on it.
        DietStatusEventListener subscriber = new DietStatusEventListener(this);
        EventPoster.cacheSubscriber(DietHomeFragment_.this, subscriber);
        // buttonRetry is dereferenced here, so the layout must contain the buttonRetry id or this
        // line throws.
        buttonRetry.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
