/*
 * Debug-screen handler that applies a Tinker patch through Bugly's Beta, using a fixed prefix
 * joined to the path typed into the debug fragment.
 */
package com.privira.app.fragment;

import android.view.View;

import com.tencent.bugly.beta.Beta;
import com.privira.app.util.ToastHelper;

final class DebugPatchClickListener implements View.OnClickListener{

    final DebugFragment fragment;
    final String patchPrefix;

    DebugPatchClickListener(DebugFragment fragment, String patchPrefix) {
        this.fragment = fragment;
        this.patchPrefix = patchPrefix;

    }

    @Override
    public void onClick(View v) {
        try {
            // The prefix is joined to the trimmed text as it stands, with no separator. Any
            // Throwable, errors included, is caught and shown as a toast instead of crashing the
            // debug screen.
            Beta.applyTinkerPatch(fragment.getContext()
                    .getApplicationContext(), patchPrefix + fragment.editTextPatchPath.getText().toString().trim());
        } catch (Throwable e) {
            ToastHelper.showToast(fragment.getContext(), e.toString());
        }
    }
}
