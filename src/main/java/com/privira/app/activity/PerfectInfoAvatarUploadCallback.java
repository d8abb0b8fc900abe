/*
 * Continues profile completion after the avatar upload. On success it stores the returned resource
 * id and its built source URL, then submits the profile. On failure the base callback reports the
 * error and the progress dialog closes.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.entity.UploadResponseEntity;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.foundation.BaseActivity;

final class PerfectInfoAvatarUploadCallback extends ActivityErrorCallback {

    final PerfectInfoActivity perfectInfoActivity;

    PerfectInfoAvatarUploadCallback(PerfectInfoActivity activity) {
        super(activity);
        this.perfectInfoActivity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        UploadResponseEntity uploadResponse = (UploadResponseEntity) result;
        // The id is stored first because buildSourceUrl is given that field; both are set before
        // submitProfile runs.
        perfectInfoActivity.uploadedAvatar = uploadResponse.resourceId;
        perfectInfoActivity.avatarUrl = BaseActivity.buildSourceUrl(perfectInfoActivity.uploadedAvatar);
        perfectInfoActivity.submitProfile();
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        super.onRequestFailure(exception);
        perfectInfoActivity.profileProgressDialog.dismiss();
    }
}
