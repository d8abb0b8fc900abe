/*
 * Binds AppointmentSuccessFragment to its views and arguments. onCreate resolves the highlight
 * color and reads the DietStatus parcelable stored under mDietStatus. onCreateView inflates the
 * success layout unless the superclass supplies a view. onViewCreated fires onViewChanged, which
 * finds the three text views and then calls populateViews. onDestroyView drops the view
 * references.
 */
package com.privira.app.diet.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.entity.DietStatus;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentSuccessFragment_ extends AppointmentSuccessFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier is swapped in so that registerOnViewChangedListener
        // attaches the fragment to it. The previous notifier is restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        highlightColor = ContextCompat.getColor(getActivity(), R.color.new_blue);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the bundle or the key is missing, dietStatus stays null, and populateViews would
            // then throw when it reads the mobile number.
            if (arguments.containsKey("mDietStatus")) {
                dietStatus = (DietStatus) arguments.getParcelable("mDietStatus");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The layout is inflated only when the superclass returned no view.
            contentView = inflater.inflate(R.layout.activity_diet_order_success, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these references means no view is held once the fragment's view is destroyed.
        contentView = null;
        hintText = null;
        dateText = null;
        timeText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        hintText = (TextView) hasViews.internalFindViewById(R.id.textViewHint);
        dateText = (TextView) hasViews.internalFindViewById(R.id.textViewDate);
        timeText = (TextView) hasViews.internalFindViewById(R.id.textViewTime);
        // populateViews is called only here, after all three text views are assigned, because it
        // writes into them.
        populateViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
