/*
 * Completes a password reset. Success pops the reset screen off the back stack and shows a
 * confirmation toast. Failure runs the inherited error handling and re-enables submit so the user
 * can retry.
 */
package com.privira.app.fragment.account;

import android.widget.Toast;

import com.privira.app.foundation.AppServiceFragmentErrorCallback;

final class ResetSuccessCallback extends AppServiceFragmentErrorCallback {

    final ResetPasswordFragment owner;

    ResetSuccessCallback(ResetPasswordFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        owner.getFragmentManager().popBackStack();
        Toast.makeText(owner.getActivity(), "密码重置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {
        super.onRequestFailure(spiceException);
        owner.submitButton.setEnabled(true);
    }

}
