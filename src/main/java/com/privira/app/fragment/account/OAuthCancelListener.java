/*
 * Runs when the login progress dialog is cancelled and stops the OAuth sign-in in three places:
 * requests on the fragment's own manager, requests on the open-platform service manager, and the
 * current third-party authorization if there is one.
 */
package com.privira.app.fragment.account;

import android.content.DialogInterface;

import com.privira.app.foundation.AppServiceFragment;
import com.privira.app.service.share.OpenIdAuthRequest;

final class OAuthCancelListener implements DialogInterface.OnCancelListener {
    final OAuthFragment owner;

    OAuthCancelListener(OAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        final OAuthFragment oAuthFragment = this.owner;
        oAuthFragment.getSpiceManager().cancelAllRequests();
        ((com.octo.android.robospice.SpiceManager) oAuthFragment.serviceContainer.getService(AppServiceFragment.OPEN_PLATFORM_SERVICE_KEY)).cancelAllRequests();
        final OpenIdAuthRequest currentShareHandler = OpenIdAuthRequest.getCurrent();
        if (currentShareHandler != null) {
            currentShareHandler.cancel();
        }
    }
}
