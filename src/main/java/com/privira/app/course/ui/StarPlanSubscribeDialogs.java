/*
 * Asks the user to confirm subscribing to a course, or asks them to sign in first.
 */
package com.privira.app.course.ui;

import android.support.v7.app.AlertDialog;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.LoginHelper;

public final class StarPlanSubscribeDialogs {
    public static void showSubscribeDialog(final BaseFragment fragment, final CourseEntity courseEntity, final Runnable onSuccess) {
        FitTimeApplication.getContext();
        // Without an access token no dialog is shown; SubscribeLoginCallback recreates the
        // activity after sign-in instead of going on to the dialog.
        if (!AccountManager.getInstance().hasAccessToken()) {
            LoginHelper.requestSignIn(fragment.getFragmentManager(), new SubscribeLoginCallback(fragment));
            return;
        }
        // Cancel only closes the dialog; OK sends the subscribe request and runs onSuccess once it
        // succeeds.
        new AlertDialog.Builder(fragment.getContext()).setMessage(R.string.star_plan_add_course_dialog_message).setNegativeButton(R.string.action_cancel, null).setPositiveButton(R.string.action_ok, new SubscribeConfirmClickListener(fragment, courseEntity, onSuccess)).show();
    }
}
