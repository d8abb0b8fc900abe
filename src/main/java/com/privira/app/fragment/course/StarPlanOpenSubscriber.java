/*
 * Takes the ready intent and starts it from the fragment. ContextCallback gets the fragment's
 * activity when this object is built, so the fragment must be attached at that time.
 */
package com.privira.app.fragment.course;

import android.content.Intent;

import com.privira.app.errors.ContextCallback;

/**
 * Opens the star plan once its intent is ready.
 */
final class StarPlanOpenSubscriber extends ContextCallback {
    final CourseMarketHomeFragment fragment;

    StarPlanOpenSubscriber(CourseMarketHomeFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object intent) {
        fragment.startActivity((Intent) intent);
    }
}
