/*
 * Mall fragment base that forwards expand and collapse events to its toggle listener. With no
 * listener set, both calls do nothing.
 */
package com.privira.app.shop;

import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class ToggleableFragment extends NativeMallFragment {

    ToggleListener toggleListener;

    protected final void expandSection() {
        if (toggleListener != null) {
            toggleListener.onExpanded(this);
        }
    }

    protected final void collapseSection() {
        if (toggleListener != null) {
            toggleListener.onCollapsed(this);
        }
    }
}
