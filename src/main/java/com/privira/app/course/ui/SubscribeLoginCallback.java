/*
 * After a successful sign-in, recreates the fragment's activity so the page is rebuilt for the new
 * account.
 */
package com.privira.app.course.ui;

import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.LoginCallback;

final class SubscribeLoginCallback extends LoginCallback {
    final BaseFragment fragment;

    SubscribeLoginCallback(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSignedIn() {
        this.fragment.getActivity().recreate();
    }
}
