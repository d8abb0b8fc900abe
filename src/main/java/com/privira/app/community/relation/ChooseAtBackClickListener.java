/*
 * Handles the back control of the choose-at screen, either ending the whole host activity or only
 * popping this fragment.
 */
package com.privira.app.community.relation;

import android.app.Activity;
import android.view.View;

final class ChooseAtBackClickListener implements View.OnClickListener {

    final ChooseAtFragment fragment;

    ChooseAtBackClickListener(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // When needBack is set the activity finishes with RESULT_OK; otherwise the keyboard is
        // hidden before the pop.
        if (fragment.needBack) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            fragment.hideKeyboard();
            fragment.getFragmentManager().popBackStack();
        }
    }
}
