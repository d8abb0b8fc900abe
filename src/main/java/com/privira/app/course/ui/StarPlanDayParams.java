/*
 * Row item for group titles that carries an intro workout count, the relax flag and a title; the
 * adapter renders it through GroupTitleViewHolderFactory.
 */
package com.privira.app.course.ui;

public class StarPlanDayParams {
    public int count;
    public boolean flag;
    public String label;
    final StarPlanDayFragment fragment;

    public StarPlanDayParams(final StarPlanDayFragment fragment, final int introWorkoutCount, final boolean isRelax, final String groupTitle) {
        this.fragment = fragment;
        this.count = introWorkoutCount;
        this.flag = isRelax;
        this.label = groupTitle;
    }
}
