package com.privira.app.course.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Fades the course header in as the list scrolls, by the distance scrolled so far.
 */
final class CourseHeaderScrollListener extends RecyclerView.OnScrollListener {
    final StarPlanCourseFragment fragment;
    int scrolled;

    CourseHeaderScrollListener(StarPlanCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrolled += dy;
        StarPlanCourseFragment.updateHeaderAlpha(this.fragment, this.scrolled);
    }
}
