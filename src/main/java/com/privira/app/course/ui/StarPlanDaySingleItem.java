package com.privira.app.course.ui;

/**
 * Marker row type that selects the single plan holder.
 */
class StarPlanDaySingleItem {
    final StarPlanDayFragment fragment;

    StarPlanDaySingleItem(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }
}
