/*
 * Navigation click handler for ProfileArticleListFragment that finishes the hosting activity,
 * which needs the fragment to still be attached.
 */
package com.privira.app.fragment;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {

    final ProfileArticleListFragment fragment;

    FinishActivityListener(ProfileArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }

}
