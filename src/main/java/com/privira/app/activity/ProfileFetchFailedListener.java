/*
 * Handles a 403 reply to the profile request that SignInPhoneFragment.submitCredential sends. It
 * only builds a message that names the credential, and returns true.
 */
package com.privira.app.activity;

import com.privira.app.service.misc.ServiceCallback;

final class ProfileFetchFailedListener implements ServiceCallback {

    final SignInActivity activity;

    ProfileFetchFailedListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handle() {
        String tag = SignInActivity.TAG;
        // the message is built but not written to any log
        new StringBuilder("failed to fetch user's profile from server with ").append(activity.credential);
        return true;
    }

}
