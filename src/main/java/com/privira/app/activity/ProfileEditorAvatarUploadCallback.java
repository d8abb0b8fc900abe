/*
 * Continues profile editing after the avatar upload. On success it stores the returned resource id
 * and its source URL on the activity and submits the profile. On failure the base callback reports
 * the error and the progress dialog closes.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.entity.UploadResponseEntity;
import com.privira.app.foundation.ActivityErrorCallback;
import com.privira.app.foundation.BaseActivity;

final class ProfileEditorAvatarUploadCallback extends ActivityErrorCallback {

    final ProfileEditorActivity profileEditorActivity;

    ProfileEditorAvatarUploadCallback(ProfileEditorActivity activity) {
        super(activity);
        this.profileEditorActivity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        UploadResponseEntity uploadResponse = (UploadResponseEntity) result;
        // The id is stored first because buildSourceUrl is given that field; both are set before
        // submitProfile is called.
        profileEditorActivity.avatarId = uploadResponse.resourceId;
        profileEditorActivity.avatarUrl = BaseActivity.buildSourceUrl(profileEditorActivity.avatarId);
        profileEditorActivity.submitProfile();
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        super.onRequestFailure(exception);
        profileEditorActivity.progressDialog.dismiss();
    }
}
