/*
 * Readiness check that forwards isReady to its fragment; BaseFragment creates it only when the
 * fragment itself implements Checkable, so the cast holds.
 */
package com.privira.app.foundation;

import com.privira.app.listener.Checkable;

final class BaseFragmentReadyCondition implements Checkable {

    final BaseFragment fragment;

    BaseFragmentReadyCondition(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isReady() {
        Checkable checkable = (Checkable) fragment;
        return checkable.isReady();
    }

}
