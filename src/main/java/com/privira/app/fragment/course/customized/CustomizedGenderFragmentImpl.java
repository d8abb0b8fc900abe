/*
 * Generated companion for the gender fragment, following the same steps as the date version.
 * onCreate registers this object with its own view-change notifier. onCreateView inflates the
 * course layout when the superclass returns none. onViewCreated then triggers onViewChanged, which
 * binds the radio group and hooks up GenderCheckListener. onDestroyView clears the view and group
 * references so a recreated view is bound afresh.
 */
package com.privira.app.fragment.course.customized;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomizedGenderFragmentImpl extends CustomizedGenderFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration targets this instance's helper only while it is the current notifier. The
        // previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public final View findViewById(int id) {
        // Returns null while no view exists, because lookups go through rootView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customized_course, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        genderGroup = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The layout's view with the radioGroup id is stored in genderGroup, and the check
        // listener is attached to it.
        genderGroup = (RadioGroup) hasViews.internalFindViewById(R.id.radioGroup);
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
