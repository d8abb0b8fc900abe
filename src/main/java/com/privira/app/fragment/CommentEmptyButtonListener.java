/*
 * Click handler for the comment list's empty-view button: each click starts NewMainActivity from
 * the fragment's activity, passing 3 and 0 to its newIntent factory.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.NewMainActivity;

final class CommentEmptyButtonListener implements View.OnClickListener {
    final CommentNotificationFragment fragment;

    CommentEmptyButtonListener(CommentNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(NewMainActivity.newIntent(fragment.getActivity(), 3, 0));
    }
}
