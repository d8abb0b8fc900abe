/*
 * Extends ContextCallback and overrides only onNext, so the response value is ignored and any
 * other callback behaviour comes from the base class.
 */
package com.privira.app.course.ui;

import android.app.Activity;
import android.content.Context;

import com.privira.app.errors.ContextCallback;

/**
 * On success, reports RESULT_OK to the caller and closes the hosting activity.
 */
final class StarPlanFinishCallback extends ContextCallback {
    final StarPlanDayFragment fragment;

    StarPlanFinishCallback(final StarPlanDayFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object response) {
        this.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.fragment.getActivity().finish();
    }
}
