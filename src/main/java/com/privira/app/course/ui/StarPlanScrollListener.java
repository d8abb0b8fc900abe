/*
 * Keeps the fragment's tab strip in step with the course list as it scrolls. While the fragment's
 * loaded flag is set, tab updates are skipped; each time scrolling comes to rest the flag is
 * cleared, so later scrolls update the tab again.
 */
package com.privira.app.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.foundation.RecyclerListAdapter;

final class StarPlanScrollListener extends RecyclerView.OnScrollListener {

    final StarPlanCourseFragment fragment;

    StarPlanScrollListener(StarPlanCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.loaded) {
            updateSelectedTab();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!fragment.loaded) {
                updateSelectedTab();
            }
            // Cleared on every idle state, so a set flag suppresses tab updates for at most one
            // scroll run.
            fragment.loaded = false;
        }
    }

    // Picks the tab matching the section of the first item not hidden behind the header.
    private void updateSelectedTab() {
        if (fragment.headerContainer != null) {
            int position = fragment.layoutManager.findFirstVisibleItemPosition();
            View view = fragment.layoutManager.findViewByPosition(position);
            if (view != null) {
                // A first visible item whose bottom sits at or above the header's bottom is fully
                // covered, so the next item decides the tab.
                if (view.getBottom() <= fragment.headerContainer.getBottom()) {
                    ++position;
                }
                int selectedTab;
                // Tabs are counted back from the end: with 20 items and 5 comments, positions 2 to
                // 11 select tab 1, position 12 tab 2, 13 tab 3, and 0, 1 and 14 onwards tab 0.
                if (position < 2) {
                    selectedTab = 0;
                } else if (position < ((RecyclerListAdapter) fragment.adapter).getItemCount() - (
                        fragment.comments.size() + 1 + 1 + 1)) {
                    selectedTab = 1;
                } else if (position < ((RecyclerListAdapter) fragment.adapter).getItemCount() - (
                        fragment.comments.size() + 1 + 1)) {
                    selectedTab = 2;
                } else if (position < ((RecyclerListAdapter) fragment.adapter).getItemCount() - (
                        fragment.comments.size() + 1)) {
                    selectedTab = 3;
                } else {
                    selectedTab = 0;
                }
                fragment.tabContainer.setSelectedTab(selectedTab);
            }
        }
    }
}
