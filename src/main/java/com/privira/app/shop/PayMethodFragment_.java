/*
 * Extends the pay-method panel fragment with lifecycle hooks. onCreate fills fields before the
 * parent's onCreate runs, onCreateView supplies the layout, and onViewCreated fires a notifier
 * whose only listener here is the fragment itself. Views are looked up against contentView, the
 * root this class keeps, and onDestroyView clears every bound reference, so a recreated view is
 * bound afresh.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.view.AutoBgButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass of PayMethodPanelFragment: it injects the argument and the colours, binds the
 * views once they exist and then calls initViews.
 */
public final class PayMethodFragment_ extends PayMethodPanelFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static PayMethodPanelFragmentBuilder builder() {
        return new PayMethodPanelFragmentBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets super.onCreate so that the registration below goes to this
        // fragment's own notifier. The previous notifier is restored at the end, so components
        // created later are not registered here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultTextColor = ContextCompat.getColor(getActivity(), R.color.gray_8d8d8d);
        selectedTextColor = ContextCompat.getColor(getActivity(), R.color.gray_323232);
        Bundle arguments = getArguments();
        // Without the standalone argument, the field keeps whatever value the parent class gives
        // it.
        if (arguments != null && arguments.containsKey("standalone")) {
            standalone = arguments.getBoolean("standalone");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Null before onCreateView has run and after onDestroyView, so lookups made then find
        // nothing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view, and fragment_pay_method is inflated only when it
        // returns null. attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_pay_method, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        toggleArea = null;
        payMethodView = null;
        panelView = null;
        arrowView = null;
        selectedLabel = null;
        confirmButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, after the parent's onViewCreated has finished.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toggleArea = hasViews.internalFindViewById(R.id.layoutHead);
        payMethodView = (PayMethodView) hasViews.internalFindViewById(R.id.payMethodView);
        panelView = hasViews.internalFindViewById(R.id.layoutContent);
        arrowView = (ImageView) hasViews.internalFindViewById(R.id.viewArrow);
        selectedLabel = (TextView) hasViews.internalFindViewById(R.id.textViewPayMethod);
        confirmButton = (AutoBgButton) hasViews.internalFindViewById(R.id.buttonSubmit);
        // Runs last so initViews sees every field bound; a view whose id is missing from the
        // layout stays null.
        initViews();
    }
}
