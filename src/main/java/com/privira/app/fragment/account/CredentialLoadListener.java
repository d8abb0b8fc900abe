/*
 * Handles the result of a credential request for SignInFragment. On success it hides progress,
 * moves on from sign-in and then submits the returned credential. On failure the inherited error
 * handling runs before progress is hidden.
 */
package com.privira.app.fragment.account;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.foundation.AppServiceFragmentErrorCallback;

final class CredentialLoadListener extends AppServiceFragmentErrorCallback {
        final SignInFragment fragment;

        CredentialLoadListener(SignInFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onRequestSuccess(Object entity) {
            // The cast fails with a ClassCastException if the request delivers any other type.
            CredentialEntity credentialEntity = (CredentialEntity) entity;
            fragment.dismissProgress();
            fragment.navigateAfterSignIn();
            fragment.submitCredential(credentialEntity, null);
        }

        @Override
        public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException e) {
            super.onRequestFailure(e);
            fragment.dismissProgress();
        }
    }
