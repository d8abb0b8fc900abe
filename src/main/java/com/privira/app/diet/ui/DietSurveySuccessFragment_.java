/*
 * Subclass that binds DietSurveySuccessFragment to the activity_diet_survey_success layout.
 * onCreate registers for view notifications, and onCreateView inflates the layout when the parent
 * supplies none. onViewCreated then triggers onViewChanged, which wires the button to its
 * forwarding listener. No view field is kept besides contentView.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietSurveySuccessFragment_ extends DietSurveySuccessFragment implements HasViews, OnViewChangedListener {
    private View contentView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();


    @Override
    public final void onCreate(final android.os.Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is current, and restoring the
        // previous one afterwards leaves other instances' notifiers alone.
        final OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final android.view.View findViewById(final int id) {
        // Returns null outside the lifetime of the created view.
        return ((this.contentView == null) ? null : this.contentView.findViewById(id));
    }

    @Override
    public final android.view.View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if ((this.contentView == null)) {
            this.contentView = inflater.inflate(R.layout.activity_diet_survey_success, container, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only contentView needs clearing, since no other view is stored.
        this.contentView = null;
    }

    @Override
    public final void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after the view exists, so internalFindViewById can resolve ids
        // through contentView.
        this.holder.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // This layout uses the same buttonSubmit id as the survey screen's layout.
        final android.view.View view_buttonSubmit = hasViews.internalFindViewById(R.id.buttonSubmit);
        if ((view_buttonSubmit != null)) {
            view_buttonSubmit.setOnClickListener(new com.privira.app.diet.ui.DietSurveySuccessClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
