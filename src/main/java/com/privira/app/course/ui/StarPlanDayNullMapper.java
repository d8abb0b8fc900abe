/*
 * Maps every input to null, so an Rx chain that uses it emits null regardless of its source.
 */
package com.privira.app.course.ui;

import rx.functions.Func1;

final class StarPlanDayNullMapper implements Func1 {
    final StarPlanDayFragment fragment;

    StarPlanDayNullMapper(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object params) {
        return null;
    }
}
