/*
 * Clears login state, runs the main activity's post-load step, then kills the app process 100 ms
 * later through a posted task.
 */
package com.privira.app.activity;

import android.os.Handler;

import com.privira.app.util.LoginHelper;
import com.privira.app.util.LogoutListener;

final class LogoutCallback implements LogoutListener {

    final NewMainActivity activity;

    LogoutCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        LoginHelper.logout();
        activity.onPostLoad();
        new Handler().postDelayed(new ProcessKillTask(this), 100L);
    }
}
