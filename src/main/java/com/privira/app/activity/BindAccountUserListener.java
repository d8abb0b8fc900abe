package com.privira.app.activity;

import com.octo.android.robospice.c.a.e;
import com.octo.android.robospice.e.a.c_2;
import com.privira.app.entity.UserEntity;

/**
 * Handles the result of the user request.
 */
final class BindAccountUserListener implements c_2 {
    BindAccountUserListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    final BindAccountActivity activity;

    @Override
    public void a(Object result) {
        UserEntity userEntity = (UserEntity) result;
        // The field is set even when the result is null.
        activity.mUserEntity = userEntity;
        // Views are updated only when a user is present.
        if (null != activity.mUserEntity) {
            activity.mUserEntity = userEntity;
            activity.updateViews();
        }
    }

    @Override
    public void a(e spiceException) {

    }
}
