/*
 * API request for the current user's profile: executing it calls getProfile on the injected
 * social-service interface and returns the result as a ProfileEntity.
 */
package com.privira.app.service.request;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class ProfileRequest extends ApiRequest<ProfileEntity> {

    public ProfileRequest() {
        super(ProfileEntity.class);
    }

    @VodkaRequest.Execution
    public ProfileEntity execute(@ApiRequest.SocialService FitTimeInterface fti) throws Exception {
        return fti.getProfile();
    }

}
