/*
 * Receives a page of profiles for the picker, appends them to the fragment's list and passes the
 * page on to onUsersLoaded.
 */
package com.privira.app.community.relation;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class ProfileListSubscriber extends RefreshCallback<ProfileEntity[]> {

    final ChooseAtFragment fragment;

    private boolean refresh;

    @Override
    public final void onNext(ProfileEntity[] result) {
        // A refresh clears the list first; without one, 20 loaded profiles plus a page of 20 gives
        // 40.
        if (refresh) {
            fragment.profiles.clear();
        }
        Collections.addAll(fragment.profiles, result);
        ChooseAtFragment.onUsersLoaded(fragment, refresh, result);
    }

    public ProfileListSubscriber(ChooseAtFragment fragment, boolean refresh) {
        super(fragment);
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
