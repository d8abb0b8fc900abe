/*
 * Debug action that restarts the app: it ends every other process of the app through Tinker's
 * helper, then kills the current process. Any thrown error is shown as a toast instead.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.util.ToastHelper;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

final class RestartAppClickListener implements View.OnClickListener {
    RestartAppClickListener(DebugFragment debugFragment) {
        fragment = debugFragment;
    }

    final DebugFragment fragment;

    @Override
    public void onClick(View view) {
        try {
            ShareTinkerInternals.killAllOtherProcess(fragment.getContext().getApplicationContext());
            // Runs last, because no code after it executes once the current process is killed.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable e) {
            ToastHelper.showToast(fragment.getContext(), e.toString());
        }
    }
}
