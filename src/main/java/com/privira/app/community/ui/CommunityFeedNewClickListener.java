package com.privira.app.community.ui;

import android.view.View;

import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.util.LoginHelper;

/**
 * The floating button starts a new post from the album, once the user is signed in.
 */
final class CommunityFeedNewClickListener implements View.OnClickListener, Runnable {

    final CommunityFragment fragment;

    CommunityFeedNewClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginHelper.runIfLoggedIn(fragment.getFragmentManager(), this);
    }

    @Override
    public final void run() {
        fragment.startActivity(LocalAlbumActivity.newIntent(fragment.getActivity()));
    }
}
