/*
 * Handles a tap on a tag in ExpandTagLayout. It reads the tag's index from the view tag, which
 * must be an Integer, removes the tag click listeners and collapses the layout.
 */
package com.privira.app.view;

import android.view.View;

final class TagClickListener implements View.OnClickListener {

    final ExpandTagLayout layout;

    TagClickListener(ExpandTagLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.selectedIndex = (Integer) v.getTag();
        layout.clearTagClickListeners();
        layout.collapse();
    }
}
