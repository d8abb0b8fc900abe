/*
 * Ties the address chooser to the fragment lifecycle. onCreate registers this fragment as listener
 * on its own notifier, and onCreateView keeps the root view that findViewById searches.
 * onViewCreated fires the notifier, so onViewChanged assigns the view fields and calls initViews;
 * onDestroyView clears those fields again. The address list survives re-creation through the
 * instance-state Bundle under the key "addresses".
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.view.AutoBgButton;
import com.privira.app.view.RecyclerView;
import com.privira.app.view.StartCustomTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


/**
 * Generated subclass of ChooseAddrFragment: it restores the address list, binds the views once
 * they exist and then calls initViews.
 */
public final class ChooseAddrFragment_ extends ChooseAddrFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * Each fragment has its own notifier, so only this fragment's listener is told when its views
     * appear.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, and registration goes to the current
        // one. Restoring the previous notifier after super.onCreate keeps later registrations
        // elsewhere off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (savedInstanceState != null) {
            // Only on re-creation; on a first start the field keeps its default. The key must
            // match the one written in onSaveInstanceState.
            addresses = savedInstanceState.getParcelableArrayList("addresses");
        }
        // The list is restored before the superclass onCreate runs, so that code sees it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // contentView is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The address-chooser layout is inflated only when the superclass supplies no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_choose_addr, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference lets the destroyed hierarchy be freed; the fields stay
        // null until the next onViewChanged.
        contentView = null;
        recyclerView = null;
        submitButton = null;
        addressText = null;
        layoutHead = null;
        layoutContent = null;
        arrowView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass's own onViewCreated, which triggers onViewChanged here.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        submitButton = (AutoBgButton) hasViews.internalFindViewById(R.id.buttonSubmit);
        addressText = (StartCustomTextView) hasViews.internalFindViewById(R.id.textViewAddress);
        layoutHead = hasViews.internalFindViewById(R.id.layoutHead);
        layoutContent = hasViews.internalFindViewById(R.id.layoutContent);
        arrowView = hasViews.internalFindViewById(R.id.viewArrow);
        // initViews runs only after all six view fields are assigned; an id missing from the
        // layout leaves its field null.
        initViews();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate reads back.
        outState.putParcelableArrayList("addresses", addresses);
    }
}
