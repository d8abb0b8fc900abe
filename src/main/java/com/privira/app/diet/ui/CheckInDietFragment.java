/*
 * Adds view lookup and click wiring on top of DietDetailFragment through the AndroidAnnotations
 * notifier API. onCreate registers this fragment with a private notifier, and onViewCreated fires
 * it. onViewChanged then binds the alert layout and the check-in button. The root view is kept, so
 * lookups work only between onCreateView and onDestroyView.
 */
package com.privira.app.diet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

public final class CheckInDietFragment extends DietDetailFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The private notifier is installed only around super.onCreate, so the registration lands
        // on it; the previous notifier is then restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =
                org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewBinder);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null while no view exists, that is, before onCreateView or after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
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
        // The alert layout is cleared together with the root, so no reference to the destroyed
        // layout outlives the view.
        this.checkinAlertLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews sourceView) {
        this.checkinAlertLayout = sourceView.internalFindViewById(R.id.checkinAlertLayout);
        View view = sourceView.internalFindViewById(R.id.to_checkin_diet);
        // The button may be missing from the layout; in that case no listener is set.
        if (view != null) {
            view.setOnClickListener(new ToCheckInClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
