/*
 * Turns the refresh controller's two callbacks into profile requests. onFinished reloads from the
 * start, and onCancelled fetches the next page.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.PraiseUserRequest;
import com.privira.app.util.DateUtils;

final class ProfileListLoader extends RefreshController {

    final ProfileListFragment fragment;

    ProfileListLoader(ProfileListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // The new value is stored on the fragment so that later page requests send the same one.
        fragment.userId = DateUtils.currentTime();
        PraiseUserRequest request = new PraiseUserRequest(fragment.feedId, fragment.userId, 0);
        fragment.requestProfiles(request, new ProfileRefreshListener(this));
    }

    @Override
    public void onCancelled() {
        // The current list size goes where a refresh passes 0; after twenty profiles are loaded,
        // for example, the third argument is 20.
        PraiseUserRequest request = new PraiseUserRequest(fragment.feedId, fragment.userId, fragment.profiles.size());
        fragment.requestProfiles(request, new ProfileLoadMoreListener(this));
    }
}
