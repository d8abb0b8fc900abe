/*
 * Receives the result of the bind-phone request sent from BindPhoneFragment. A zero status code
 * counts as success: progress is hidden, a toast is shown, and the sign-in activity either starts
 * the profile-completion step or finishes sign-in, depending on whether it already holds a
 * profile. A non-zero status or a request failure hides progress and enables the submit button
 * again, so the user can retry.
 */
package com.privira.app.fragment.account;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.activity.SignInActivity;
import com.privira.app.entity.ResponseEntity;
import com.privira.app.foundation.AppServiceFragmentErrorCallback;

final class BindCallback extends AppServiceFragmentErrorCallback {
    final BindPhoneFragment fragment;

    BindCallback(BindPhoneFragment bindPhoneFragment) {
        super(bindPhoneFragment);
        fragment = bindPhoneFragment;
    }

    @Override
    public final void onRequestSuccess(Object responseObj) {
        ResponseEntity responseEntity = (ResponseEntity) responseObj;
        if (responseEntity.statusCode() == 0) {
            fragment.dismissProgress();
            Toast.makeText(fragment.getActivity(), "已成功关联到手机号", Toast.LENGTH_SHORT).show();
            // The cast assumes the fragment is hosted by SignInActivity.
            SignInActivity signInActivity = (SignInActivity) fragment.getActivity();
            if (signInActivity.profile == null) {
                signInActivity.startPerfectInfo();
            } else {
                signInActivity.completeSignIn();
            }
        } else {
            // A non-zero status enables the submit button again, as onFailure does.
            fragment.dismissProgress();
            fragment.submitButton.setEnabled(true);
            Toast.makeText(fragment.getActivity(), "关联失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        // The base class handles the failure first, then this method restores the fragment's own
        // controls.
        super.onRequestFailure(spiceException);
        fragment.dismissProgress();
        fragment.submitButton.setEnabled(true);
    }
}
