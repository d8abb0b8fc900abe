/*
 * Hierarchy listener that wires each child added directly to the RadioGroup into its click
 * handling and unwires it on removal. It then forwards every event, including ones from other
 * parents, to an optional delegate.
 */
package com.privira.app.view;

import android.view.View;
import android.view.ViewGroup;

final class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final RadioGroup group;

    ViewGroup.OnHierarchyChangeListener delegate;

    RadioGroupHierarchyListener(RadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group) {
            if (child.getId() == View.NO_ID) {
                // A child without an id gets a random one from 0 to 9999, since the click listener
                // tracks selection by view id.
                child.setId((int) (Math.random() * 10000));
            }
            child.setOnClickListener(group.childClickListener);
        }
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group) {
            child.setOnClickListener(null);
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
