/*
 * Click listener that finishes the whole activity hosting the fragment, not just the fragment,
 * when its view is tapped.
 */
package com.privira.app.community.relation;

import android.view.View;

final class CloseFragmentClickListener implements View.OnClickListener {

    final ChooseAtFragment fragment;

    CloseFragmentClickListener(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
