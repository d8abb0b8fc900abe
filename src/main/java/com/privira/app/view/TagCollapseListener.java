/*
 * Completes the collapse of an ExpandTagLayout when its animation ends. It removes every child
 * view, then reports the layout's category with the chosen tag, or with null when selectedIndex is
 * -1.
 */
package com.privira.app.view;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

final class TagCollapseListener extends ViewPropertyAnimatorListenerAdapter {

    final ExpandTagLayout layout;

    TagCollapseListener(ExpandTagLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        layout.removeAllViews();
        if (layout.tagSelectListener != null) {
            if (layout.selectedIndex != -1) {
                layout.tagSelectListener.onTagSelected(layout.category, layout.tags.get(layout.selectedIndex));
            } else {
                layout.tagSelectListener.onTagSelected(layout.category, null);
            }
        }
        // The flag is cleared last, so the layout still counts as animating while the selection
        // callback runs.
        layout.animating = false;
    }
}
