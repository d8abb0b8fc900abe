/*
 * Marker item whose class routes a row to SinglePlanDesViewHolderFactory.
 */
package com.privira.app.course.ui;

class StarPlanDayHeaderItem {
    final StarPlanDayFragment fragment;

    StarPlanDayHeaderItem(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }
}
