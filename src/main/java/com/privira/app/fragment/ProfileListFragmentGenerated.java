/*
 * AndroidAnnotations subclass of ProfileListFragment. It injects feedId from the arguments, saves
 * and restores profiles, and keeps the root view for lookups. onCreate installs its own
 * view-change notifier while creation runs, then restores the previous one, and onViewCreated
 * fires that notifier once the view exists.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileListFragmentGenerated extends ProfileListFragment implements HasViews {

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller chooses T, so a wrong type fails with ClassCastException where the result is
        // used.
        return ((T) findViewById(id));
    }

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        Bundle extras_ = getArguments();
        if (extras_!= null) {
            // The argument key is mFeedId. Without it, feedId keeps its previous value.
            if (extras_.containsKey("mFeedId")) {
                feedId = ((String) extras_.getString("mFeedId"));
            }
        }
        if (savedInstanceState!= null) {
            // The saved list is restored before super.onCreate, so the parent already sees it. A
            // bundle without the key yields null.
            profiles = savedInstanceState.getParcelableArrayList("mDataList");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((rootView == null)?null:rootView .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after super.onViewCreated, so views exist when injection listeners run.
        injectionHelper.notifyViewChanged(this);
    }

    public static ProfileListFragmentBuilder builder() {
        return new ProfileListFragmentBuilder();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The key has to match the one read back in onCreate.
        savedInstanceState.putParcelableArrayList("mDataList", profiles);
    }

}
