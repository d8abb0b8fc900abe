/*
 * Button handler for the empty gallery: it opens the activity from LocalAlbumActivity.newIntent
 * and then performs a back press on the current activity.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.LocalAlbumActivity;

final class GalleryEmptyClickListener implements View.OnClickListener {

    GalleryEmptyClickListener(ProfileGalleryFragment owner) {
        this.owner = owner;
    }

    final ProfileGalleryFragment owner;

    @Override
    public final void onClick(View view) {
        owner.startActivity(LocalAlbumActivity.newIntent(owner.getActivity()));
        owner.getActivity().onBackPressed();
    }
}
