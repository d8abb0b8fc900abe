/*
 * Error handler for BaseFragment requests whose context is the fragment's activity at the time of
 * the call, so it is null if the fragment has been detached.
 */
package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.service.misc.ErrorHandler;

public final class BaseFragmentErrorHandler extends ErrorHandler {

    final BaseFragment fragment;

    public BaseFragmentErrorHandler(BaseFragment fragment, int resId, Object... objects) {
        super(resId, objects);
        this.fragment = fragment;
    }

    @Override
    public final Context getContext() {
        return fragment.getActivity();
    }

}
