/*
 * Sends the given profile through FitTimeInterface.postProfile and blocks the calling thread on
 * the returned Observable until the reply arrives.
 */
package com.privira.app.service.request;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Posts the whole profile to the server and returns the profile it sends back.
 */
public final class UpdateProfileRequest extends ApiRequest<ProfileEntity> {

    private final ProfileEntity profile;

    public UpdateProfileRequest(ProfileEntity profile) {
        super(ProfileEntity.class);
        this.profile = profile;
    }

    @VodkaRequest.Execution
    public ProfileEntity execute(
            @ApiRequest.SocialService FitTimeInterface fti
    ) throws Exception {
        // single() throws unless exactly one item is emitted, so an empty reply fails the request.
        return fti.postProfile(profile).toBlocking().single();
    }
}
