/*
 * Refreshes the course page's action button, then redraws adapter position 0, the first row of the
 * course list.
 */
package com.privira.app.course.ui;

import com.privira.app.foundation.RecyclerListAdapter;

final class CourseNotifyRunnable implements Runnable {
    final StarPlanCourseFragment fragment;

    CourseNotifyRunnable(StarPlanCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.updateActionButton();
        ((RecyclerListAdapter) this.fragment.adapter).notifyItemChanged(0);
    }
}
