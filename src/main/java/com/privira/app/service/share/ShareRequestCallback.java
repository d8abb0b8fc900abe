/*
 * Hands ShareListener outcomes to a waiting ShareRequest. Success stores LOCK and failure stores
 * the exception in the request's result, and then the thread blocked in loadDataFromNetwork is
 * woken.
 */
package com.privira.app.service.share;

import com.privira.app.service.share.core.ShareListener;

final class ShareRequestCallback implements ShareListener<Object> {
    final ShareRequest request;

    ShareRequestCallback(ShareRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Object result) {
        request.result = ShareRequest.LOCK;
        request.notifyWaiter();
    }

    @Override
    public void onError(Exception error) {
        request.result = error;
        request.notifyWaiter();
    }
}
