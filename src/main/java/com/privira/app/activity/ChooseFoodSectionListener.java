/*
 * Scrolls the food list to the first food whose sort letter matches the first character of the
 * selected index tag, pinning that row to the top.
 */
package com.privira.app.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.privira.app.view.OnTagSelectedListener;

final class ChooseFoodSectionListener implements OnTagSelectedListener {
    final ChooseFoodActivity activity;

    ChooseFoodSectionListener(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(String tagValue) {
        int position = this.activity.foodAdapter.getPositionForSection(tagValue.charAt(0));
        // A result of -1 means no food starts with that letter, so the list stays where it is.
        if (position != -1) {
            ((LinearLayoutManager) this.activity.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
