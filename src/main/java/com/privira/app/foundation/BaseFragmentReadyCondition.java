package com.privira.app.foundation;

import com.privira.app.listener.Checkable;
import com.privira.app.util.BackPressListener;

/**
 * Back-press guard that defers to the fragment's own readiness check.
 */
final class BaseFragmentReadyCondition implements BackPressListener {

    final BaseFragment fragment;

    BaseFragmentReadyCondition(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isReady() {
        // Valid only for fragments implementing Checkable, as onViewCreated ensures.
        Checkable checkable = (Checkable) fragment;
        return checkable.isReady();
    }

}
