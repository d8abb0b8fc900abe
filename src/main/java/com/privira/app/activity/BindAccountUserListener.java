package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.UserEntity;

/**
 * Handles the result of the user request.
 */
final class BindAccountUserListener implements RequestListener {
    BindAccountUserListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    final BindAccountActivity activity;

    @Override
    public void onRequestSuccess(Object result) {
        UserEntity userEntity = (UserEntity) result;
        // The field and the views are updated only when a user is present; a null result keeps
        // the previous user.
        if (null != userEntity) {
            activity.mUserEntity = userEntity;
            BindAccountActivity.refreshBindingState(activity);
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {

    }
}
