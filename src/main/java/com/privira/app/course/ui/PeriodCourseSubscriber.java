package com.privira.app.course.ui;

import com.privira.app.errors.RequestCallback;

import java.util.List;

/**
 * Shows the period items; when nothing was ever loaded, a failure closes the screen.
 */
final class PeriodCourseSubscriber extends RequestCallback {
    final StarPlanPeriodFragment fragment;

    PeriodCourseSubscriber(StarPlanPeriodFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object obj) {
        StarPlanPeriodFragment.showPeriods(this.fragment, (List) obj);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        if (this.fragment.course == null) {
            this.fragment.getActivity().finish();
        }
    }
}
