/*
 * Forwards each tab selection index to StarPlanCourseFragment.selectTab for the fragment it was
 * built with.
 */
package com.privira.app.course.ui;

final class CourseTabSelectListener extends OverviewTabHolder {
    final StarPlanCourseFragment fragment;

    CourseTabSelectListener(StarPlanCourseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int index) {
        StarPlanCourseFragment.selectTab(this.fragment, index);
    }
}
