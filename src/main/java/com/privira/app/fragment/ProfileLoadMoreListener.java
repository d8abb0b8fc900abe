/*
 * Handles a next-page response by appending the received profiles after those already shown, and
 * ends the loading state on success or failure.
 */
package com.privira.app.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.Collections;

final class ProfileLoadMoreListener implements RequestListener<ProfileEntity[]> {

    final ProfileListLoader loader;

    ProfileLoadMoreListener(ProfileListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRequestSuccess(ProfileEntity[] entities) {
        // Entries keep their response order after the existing ones; an empty array leaves the
        // list as it was.
        Collections.addAll(loader.fragment.profiles, entities);
        ((RecyclerListAdapter) loader.fragment.adapter).notifyDataSetChanged();
        loader.stopRefreshing();
    }

    @Override
    public void onRequestFailure(SpiceException e) {
        // Called here too, so the controller leaves its loading state even when the request fails.
        loader.stopRefreshing();
    }
}
