/*
 * Handles a full reload by replacing the profile list with the response, and ends the loading
 * state on success or failure.
 */
package com.privira.app.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.Collections;

final class ProfileRefreshListener implements RequestListener<ProfileEntity[]> {

    final ProfileListLoader loader;

    ProfileRefreshListener(ProfileListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRequestSuccess(ProfileEntity[] entities) {
        // Clearing first makes the response replace the list rather than extend it; an empty
        // response leaves the list empty.
        loader.fragment.profiles.clear();
        Collections.addAll(loader.fragment.profiles, entities);
        ((RecyclerListAdapter) loader.fragment.adapter).notifyDataSetChanged();
        loader.stopRefreshing();
    }

    @Override
    public void onRequestFailure(SpiceException e) {
        // On failure the old list is kept and only the loading state ends.
        loader.stopRefreshing();
    }
}
