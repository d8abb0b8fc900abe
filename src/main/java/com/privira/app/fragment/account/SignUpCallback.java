/*
 * Finishes a sign-up request. On success it stores the phone number in the session store under a
 * fixed key, hides progress and passes the credential to submitCredential with no platform result.
 * On failure it runs the inherited handling and re-enables submit.
 */
package com.privira.app.fragment.account;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.foundation.AppServiceFragmentErrorCallback;

import java.io.IOException;

final class SignUpCallback extends AppServiceFragmentErrorCallback {

    final SignUpFragment owner;

    SignUpCallback(SignUpFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        CredentialEntity credentialEntity = (CredentialEntity) result;
        try {
            owner.getSessionStore().put("sign_up_phone_number", owner.getPhoneNumber());
        } catch (IOException ignored) {
        }
        owner.dismissProgress();
        owner.submitCredential(credentialEntity, null);
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        owner.dismissProgress();
        owner.submitButton.setEnabled(true);
    }

}
