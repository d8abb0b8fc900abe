/*
 * Error handler whose context is the AppServiceFragment's activity, looked up on each call, so it
 * is null while the fragment is detached; both constructors pass their message source straight to
 * ErrorHandler.
 */
package com.privira.app.foundation;

import android.content.Context;

import com.privira.app.service.misc.ErrorHandler;

public final class AppServiceFragmentErrorHandler extends ErrorHandler {

    final AppServiceFragment fragment;

    public AppServiceFragmentErrorHandler(AppServiceFragment fragment, int resId, Object... objects) {
        super(resId, objects);
        this.fragment = fragment;
    }

    public AppServiceFragmentErrorHandler(AppServiceFragment fragment, String errorMessage) {
        super(errorMessage);
        this.fragment = fragment;
    }

    @Override
    public final Context getContext() {
        return fragment.getActivity();
    }

}
