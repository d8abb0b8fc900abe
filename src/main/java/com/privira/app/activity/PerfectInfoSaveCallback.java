/*
 * Handles the profile save response during profile completion. On success it shows a prompt,
 * persists the returned profile and hands it back as the activity result. It then broadcasts the
 * banner-close action and finishes the activity.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.errors.ErrorHandler;
import com.privira.app.errors.RequestCallback;
import com.privira.app.errors.ResourceErrorMessage;
import com.privira.app.util.ToastHelper;

final class PerfectInfoSaveCallback extends RequestCallback {

    final PerfectInfoActivity activity;

    PerfectInfoSaveCallback(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        ProfileEntity profile = (ProfileEntity) result;
        ToastHelper.showToastFromResource(activity.activity, R.string.prompt_complete_profile);
        PerfectInfoActivity.saveProfile(profile);
        Intent intent = new Intent();
        intent.putExtra("profile", profile);
        // The caller receives the saved profile under the key "profile" with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.sendBroadcast(new Intent("action_close_account_banner"));
        activity.finish();
    }

    @Override
    public void onFinish() {
        // The progress dialog is closed here rather than in onNext.
        activity.profileProgressDialog.dismiss();
    }

    @Override
    public synchronized ErrorHandler getErrorHandler() {
        // Extends the inherited error handler so that status 409 shows the fixed message given
        // here instead of the default handling.
        return super.getErrorHandler().setStatusHandler(409, new ResourceErrorMessage("用户名已存在"));
    }
}
