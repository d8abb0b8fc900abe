/*
 * Click handler for a debug screen: it asks the Bugly Beta library to clean the applied Tinker
 * patch, and shows any thrown error's text as a toast so the error does not escape the click.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.util.ToastHelper;
import com.tencent.bugly.beta.Beta;

final class CleanPatchClickListener implements View.OnClickListener {
    CleanPatchClickListener(DebugFragment debugFragment) {
        fragment = debugFragment;
    }

    final DebugFragment fragment;

    @Override
    public void onClick(View view) {
        try {
            Beta.cleanTinkerPatch();
        } catch (Throwable e) {
            ToastHelper.showToast(fragment.getContext(), e.toString());
        }
    }
}
