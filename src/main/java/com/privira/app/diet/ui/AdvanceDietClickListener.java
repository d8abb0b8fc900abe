/*
 * Handles a tap on the advance-plan entry of DietIntroFragment. It asks LoginHelper to confirm a
 * logged-in user first, and only then opens the advance introduction activity for a result tagged
 * with requestAdvance.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.util.LoginHelper;

final class AdvanceDietClickListener implements View.OnClickListener {
    final DietIntroFragment fragment;

    AdvanceDietClickListener(DietIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DietIntroFragment fragment = this.fragment;

        // When ensureLoggedInActivity returns false, no activity is started from here.
        if (LoginHelper.ensureLoggedInActivity(fragment.getActivity())) {
            fragment.startActivityForResult(DietAdvanceIntroduceActivity.createIntent(fragment.getActivity()), DietIntroFragment.requestAdvance);
        }
    }
}
