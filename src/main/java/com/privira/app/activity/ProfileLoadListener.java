/*
 * Receives the outcome of the profile request for SignInPhoneFragment. Both paths first clear the
 * fragment's submitting mark, so that another credential can be sent. A profile then goes to the
 * activity's validateProfile, and a failure goes to the base error callback.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.ActivityErrorCallback;

final class ProfileLoadListener extends ActivityErrorCallback {

    final SignInActivity activity;

    final SignInPhoneFragment fragment;

    ProfileLoadListener(SignInActivity activity, SignInPhoneFragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(Object value) {
        fragment.credentialSubmitting = false;
        ProfileEntity result = (ProfileEntity) value;
        activity.validateProfile(result);
    }

    @Override
    public final void onRequestFailure(SpiceException robospiceException) {
        fragment.credentialSubmitting = false;
        super.onRequestFailure(robospiceException);
    }

}
