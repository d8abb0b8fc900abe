/*
 * Empty-view button handler for ProfileArticleListFragment. It starts NewMainActivity from the
 * fragment's activity, passing 0 to newIntent.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.NewMainActivity;

final class GoToMainListener implements View.OnClickListener {

    final ProfileArticleListFragment fragment;

    GoToMainListener(ProfileArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(NewMainActivity.newIntent(fragment.getActivity(), 0));
    }

}
