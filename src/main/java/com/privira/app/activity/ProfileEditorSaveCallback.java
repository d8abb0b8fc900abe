/*
 * Handles the profile editor's save response. On success it shows a toast, persists the returned
 * profile and returns it as the activity result. It then broadcasts the banner-close action and
 * finishes the editor.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.RequestCallback;
import com.privira.app.errors.ResourceErrorMessage;

final class ProfileEditorSaveCallback extends RequestCallback {

    final ProfileEditorActivity activity;

    ProfileEditorSaveCallback(ProfileEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        ProfileEntity profile = (ProfileEntity) result;

        Toast.makeText(activity, R.string.prompt_complete_profile, Toast.LENGTH_SHORT).show();
        ProfileEditorActivity.saveProfile(profile);

        Intent intent = new Intent();
        intent.putExtra("profile", profile);
        // The caller receives the saved profile under the key "profile" with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.sendBroadcast(new Intent("action_close_account_banner"));
        activity.finish();
    }

    @Override
    public void onFinish() {
        // The progress dialog is dismissed here rather than in onNext.
        activity.progressDialog.dismiss();
    }

    @Override
    public synchronized ErrorHandler getErrorHandler() {
        // Extends the inherited error handler so that status 409 shows the fixed message given
        // here instead of the default handling.
        return super.getErrorHandler().setStatusHandler(409, new ResourceErrorMessage("用户名已存在"));
    }
}
