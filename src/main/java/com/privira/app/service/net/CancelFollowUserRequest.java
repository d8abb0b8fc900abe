/*
 * Unfollows a user, then reloads that user's detailed profile, so the caller receives the profile
 * as it stands after the change.
 */
package com.privira.app.service.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.model.Profile;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class CancelFollowUserRequest extends ApiRequest<Profile> {

    private String mUserId;

    public CancelFollowUserRequest(String id) {
        super(Profile.class);
        mUserId = id;
    }

    @Override
    public Profile loadDataFromNetwork() throws Exception {
        getService(FitTimeInterface.class).cancelFollowUser(mUserId).toBlocking().single();
        // ALWAYS_EXPIRED makes the nested GetDetailProfileRequest skip any cached copy, so the
        // returned profile reflects the unfollow just sent.
        return execute(new GetDetailProfileRequest(mUserId), DurationInMillis.ALWAYS_EXPIRED);
    }
}
