/*
 * Turns a tab index into a list position and smooth-scrolls the course list there, offset by the
 * header's bottom edge.
 */
package com.privira.app.course.ui;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.view.tab.TabListener;

final class CourseTabListener implements TabListener {
    final StarPlanCourseFragment fragment;

    CourseTabListener(StarPlanCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTab() {
        // Sets the loaded flag and returns false each time a tab is intercepted.
        this.fragment.loaded = true;
        return false;
    }

    @Override
    public final void onTabSelected(int index) {
        int target;
        switch (index) {
            case 0:
                target = 1;
                break;
            case 1:
                target = 2;
                break;
            case 2:
                // Positions are counted back from the end: with 12 items and 3 comments, tab 2
                // targets 12 - 3 - 3 = 6 and tab 3 targets 12 - 3 - 2 = 7.
                target = (((RecyclerListAdapter) this.fragment.adapter).getItemCount() - this.fragment.comments.size()) -3;
                break;
            case 3:
                target = (((RecyclerListAdapter) this.fragment.adapter).getItemCount() - this.fragment.comments.size()) -2;
                break;
            default:
                target = 0;
                break;
        }
        // The header's bottom is read at scroll time, so the target row lands below the header as
        // it is laid out now.
        this.fragment.itemDecoration.extraOffset = this.fragment.headerContainer.getBottom();
        this.fragment.itemDecoration.setTargetPosition(target);
        this.fragment.layoutManager.startSmoothScroll(this.fragment.itemDecoration);
    }

    @Override
    public final void onTabReselected(int index) {
    }
}
