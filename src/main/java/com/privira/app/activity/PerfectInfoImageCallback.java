/*
 * Takes the local path of a prepared avatar image, points the activity's avatar URL at that file,
 * then starts the upload. On failure the error is reported and the progress dialog is dismissed.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.ActivityErrorCallback;

final class PerfectInfoImageCallback extends ActivityErrorCallback {

    final PerfectInfoActivity perfectInfoActivity;

    PerfectInfoImageCallback(PerfectInfoActivity activity) {
        super(activity);
        this.perfectInfoActivity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        String path = (String) result;
        perfectInfoActivity.avatarUrl = "file://" + path;
        perfectInfoActivity.uploadAvatar();
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        super.onRequestFailure(exception);
        perfectInfoActivity.profileProgressDialog.dismiss();
    }
}
