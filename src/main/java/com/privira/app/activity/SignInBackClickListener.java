/*
 * Routes a view click to the sign-in activity's onBackPressed, so the click behaves like the
 * system back key.
 */
package com.privira.app.activity;

import android.view.View;

final class SignInBackClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInBackClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
