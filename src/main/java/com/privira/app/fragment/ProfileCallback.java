/*
 * Stores a loaded profile on ProfileFragment and refreshes the layout from it.
 */
package com.privira.app.fragment;

import com.privira.app.errors.RequestCallback;
import com.privira.app.entity.ProfileEntity;

final class ProfileCallback extends RequestCallback {

    private final ProfileFragment fragment;

    ProfileCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        ProfileEntity profileEntity = (ProfileEntity) result;
        fragment.profile = profileEntity;
        // userId comes from the profile, so later block and unblock requests target the loaded
        // user.
        fragment.userId = fragment.profile.getUserId();
        fragment.updateSpanCount();
        // Decoration is refreshed here only for blocked profiles.
        if (profileEntity.isBlocked()) {
            fragment.updateItemDecoration();
        }
    }
}
