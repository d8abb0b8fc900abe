/*
 * Drives the diet home's loading UI around a status request. The progress bar appears at start
 * only while no child fragment exists, and it is hidden when the request finishes. A successful
 * response is cast to DietStatus and passed to showStatus.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.diet.ResponseCallback;
import com.privira.app.diet.entity.DietStatus;

final class DietStatusCallback extends ResponseCallback {
    final DietHomeFragment fragment;

    DietStatusCallback(DietHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onObject(Object response) {
        DietHomeFragment fragment = this.fragment;
        DietStatus status = (DietStatus) response;

        fragment.showStatus(status);
    }

    @Override
    public final void onStart() {
        if (fragment.currentFragment == null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        // Any earlier error layout is hidden at the start of each request.
        fragment.layoutError.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        // Once a child is showing, a failed refresh leaves it in place and shows no error layout.
        if (fragment.currentFragment == null) {
            fragment.layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
