/*
 * Receives the reply to the WeChat or Weibo sign-in request started by OAuthResultListener. On
 * success it hides the loading dialog and passes the credential, together with the platform
 * result, to submitCredential. On failure it hides the dialog and shows a network error toast
 * instead of calling the inherited failure handling.
 */
package com.privira.app.fragment.account;

import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.CredentialEntity;
import com.privira.app.foundation.AppServiceFragmentErrorCallback;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.share.ShareResult;

final class OAuthLoginCallback extends AppServiceFragmentErrorCallback {
    final OAuthFragment owner;
    private final ShareResult shareResult;

    OAuthLoginCallback(OAuthFragment owner, ShareResult shareResult) {
        super(owner);
        this.owner = owner;
        this.shareResult = shareResult;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        CredentialEntity credentialEntity = (CredentialEntity) result;
        owner.setLoading(false);
        owner.submitCredential(credentialEntity, shareResult);
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException exception) {
        owner.setLoading(false);
        Toast.makeText(FitTimeApplication.getContext(), R.string.error_network_failure, Toast.LENGTH_SHORT).show();
    }

}
