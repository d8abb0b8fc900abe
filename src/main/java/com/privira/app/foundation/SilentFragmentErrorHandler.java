/*
 * Error handler for BaseFragment requests whose showError does nothing, so failures routed to it
 * go through ErrorHandler with no message displayed; its context is the fragment's current
 * activity.
 */
package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.service.misc.ErrorHandler;
import com.privira.app.service.misc.RetrofitCallException;

public final class SilentFragmentErrorHandler extends ErrorHandler {

    final BaseFragment fragment;

    public SilentFragmentErrorHandler(BaseFragment fragment, int resId, Object... objects) {
        super(resId, objects);
        this.fragment = fragment;
    }

    @Override
    public final Context getContext() {
        return fragment.getActivity();
    }

    @Override
    protected final void showError(RetrofitCallException exception) {

    }

}
