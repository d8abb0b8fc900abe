/*
 * Starts LocalAlbumActivity, then sends a back press to the current activity, so it reacts as if
 * the back key were pressed after launching the album.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.LocalAlbumActivity;

final class OpenAlbumClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    OpenAlbumClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(LocalAlbumActivity.newIntent(fragment.getActivity()));
        fragment.getActivity().onBackPressed();
    }
}
