/*
 * Turns each error callback inherited from ApiListener into a toast by passing a fixed string
 * resource to showToast, so a subclass supplies showToast and leaves error handling to this class.
 */
package com.privira.app.service.misc;

import com.privira.app.R;

public abstract class ApiToastListener<T> extends ApiListener<T> {

    /**
     * Receives a string resource id; how it is displayed is up to the subclass.
     */
    protected abstract void showToast(int resId);

    @Override protected void onUnknownError(Throwable throwable) {
        showToast(R.string.alert_unknown_error);
    }

    @Override protected void onNetworkError() {
        showToast(R.string.alert_network_error);
    }

    @Override protected void onBadRequestError() {
        showToast(R.string.alert_bad_request_error);
    }

    @Override protected void onForbiddenError() {
        showToast(R.string.alert_fobidden_error);
    }

    @Override protected void onNotFoundError() {
        showToast(R.string.alert_not_found_error);
    }

    @Override protected void onConflictError() {
        showToast(R.string.alert_conflict_error);
    }

    @Override protected void onServerError() {
        showToast(R.string.alert_server_error);
    }

}
