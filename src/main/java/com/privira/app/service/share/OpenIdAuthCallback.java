/*
 * Bridges a share listener back to a waiting OpenIdAuthRequest. It stores the success result or
 * the error on the request, then wakes the thread waiting in waitForResult.
 */
package com.privira.app.service.share;

import com.privira.app.service.share.core.ShareListener;

final class OpenIdAuthCallback implements ShareListener {

    final OpenIdAuthRequest owner;

    OpenIdAuthCallback(OpenIdAuthRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        owner.result = (ShareResult) data;
        owner.notifyResult();
    }

    @Override
    public final void onError(Exception e) {
        owner.error = e;
        owner.notifyResult();
    }
}
