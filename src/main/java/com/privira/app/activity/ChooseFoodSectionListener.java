package com.privira.app.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.privira.app.view.OnTagSelectedListener;

/**
 * Jumps the list to the first food in the section picked from the tag strip.
 */
final class ChooseFoodSectionListener implements OnTagSelectedListener {
    final ChooseFoodActivity activity;

    ChooseFoodSectionListener(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final void onSelected(String paramString) {
        // Only the first character of the tag is used. A result of -1 means no food has that
        // letter.
        int i = this.activity.adapter3.getPositionForSection(paramString.charAt(0));
        if (i != -1) {
            ((LinearLayoutManager) this.activity.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i, 0);
        }
    }
}
