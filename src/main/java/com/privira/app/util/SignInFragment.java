/*
 * Headless fragment that opens the sign-in screen for a result, reports the outcome to its
 * LoginCallback and then removes itself. The callback is a plain field, not saved state. After the
 * fragment is recreated the callback is null, and the result is used only to remove the fragment.
 */
package com.privira.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.privira.app.activity.SignInActivity;

public final class SignInFragment extends Fragment {

    LoginCallback callback;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after rotation or process death already has its sign-in screen open.
        if (savedInstanceState == null) {
            Intent i = SignInActivity.newIntent(getActivity());
            startActivityForResult(i, 273);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty state is handed back as null, so mark that the sign-in screen was started.
        outState.putBoolean("signInStarted", true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("onActivityResult() called with: ").append("requestCode = [").append(requestCode).append("], resultCode = [").append(resultCode).append("], data = [").append(data).append("]");
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means success; any other result code, cancel included, is reported as
        // cancellation.
        if (requestCode == 273 && callback != null) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSignedIn();
            } else {
                callback.onSignInCancelled();
            }
        }
        // Runs for any result, so each fragment serves a single sign-in attempt.
        callback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
