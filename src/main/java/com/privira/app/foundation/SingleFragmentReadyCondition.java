/*
 * Readiness check for a SingleFragmentActivity that reports the contained fragment's isReady; the
 * fragment must implement Checkable or the cast throws ClassCastException.
 */
package com.privira.app.foundation;

import android.support.v4.app.Fragment;

import com.privira.app.listener.Checkable;

final class SingleFragmentReadyCondition implements Checkable {

    final SingleFragmentActivity activity;

    final Fragment fragment;

    SingleFragmentReadyCondition(SingleFragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean isReady() {
        return ((Checkable) fragment).isReady();
    }

}
