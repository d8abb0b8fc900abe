/*
 * Takes the local path of a chosen avatar image, points the editor's avatar URL at that file, then
 * starts the upload. On failure the error is reported and the progress dialog is dismissed.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.ActivityErrorCallback;

final class ProfileEditorImageCallback extends ActivityErrorCallback {

    final ProfileEditorActivity profileEditorActivity;

    ProfileEditorImageCallback(ProfileEditorActivity activity) {
        super(activity);
        this.profileEditorActivity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        String path = (String) result;
        profileEditorActivity.avatarUrl = "file://" + path;
        profileEditorActivity.uploadAvatar();
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        super.onRequestFailure(exception);
        profileEditorActivity.progressDialog.dismiss();
    }
}
