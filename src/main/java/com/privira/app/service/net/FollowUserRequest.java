/*
 * Follows a user, then reloads that user's detailed profile, so the caller receives the profile as
 * it stands after the change.
 */
package com.privira.app.service.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.model.Profile;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class FollowUserRequest extends ApiRequest<Profile> {

    private String mUserId;

    public FollowUserRequest(String uid) {
        super(Profile.class);
        mUserId = uid;
    }

    @Override
    public Profile loadDataFromNetwork() throws Exception {
        getService(FitTimeInterface.class).followUser(mUserId).toBlocking().single();
        // ALWAYS_EXPIRED forces a fresh profile fetch rather than a cached copy, so the result
        // includes the follow just sent.
        return execute(new GetDetailProfileRequest(mUserId), DurationInMillis.ALWAYS_EXPIRED);
    }
}
