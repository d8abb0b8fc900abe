package com.privira.app.service.net;

import com.privira.app.model.Profile;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

/**
 * Fetches the profile through the no-argument getProfile call and maps the entity to a Profile
 * with AutoMapper.
 */
public class GetProfileRequest extends ApiRequest<Profile> {

    public GetProfileRequest() {
        super(Profile.class);
    }

    @Override
    public Profile loadDataFromNetwork() throws Exception {
        return AutoMapper.getInstance().fromEntity(getService(FitTimeInterface.class).getProfile(), Profile.class);
    }
}
