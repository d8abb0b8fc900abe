/*
 * Handles a tap on the free-plan entry of DietIntroFragment. Once LoginHelper confirms a logged-in
 * user, it opens the customized free diet activity for a result tagged with requestFreeDiet.
 */
package com.privira.app.diet.ui;

import android.view.View;

import com.privira.app.util.LoginHelper;

final class FreeDietClickListener implements View.OnClickListener {
    final DietIntroFragment fragment;

    FreeDietClickListener(DietIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DietIntroFragment fragment = this.fragment;

        if (LoginHelper.ensureLoggedInActivity(fragment.getActivity())) {
            fragment.startActivityForResult(CustomizedFreeDietActivity.createIntent(fragment.getActivity()), DietIntroFragment.requestFreeDiet);
        }
    }
}
