package com.privira.app.service.net;

import com.privira.app.model.Profile;
import com.privira.app.model.Statistic;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

/**
 * Builds a full Profile for a user from two blocking calls: the profile entity is mapped first,
 * then the same user's statistics entity is mapped and stored into the profile's statistic holder.
 */
public class  GetDetailProfileRequest extends ApiRequest<Profile> {

    private final String mUserID;

    public GetDetailProfileRequest(String uid) {
        super(Profile.class);
        mUserID = uid;
    }

    @Override
    public Profile loadDataFromNetwork() throws Exception {
        Profile profile = AutoMapper.getInstance().fromEntity(getService(FitTimeInterface.class).getProfile(mUserID).toBlocking().single(), Profile.class);
        // The statistics call runs only after the profile call has succeeded, and if either call
        // throws, no profile is returned.
        profile.statistic().set(AutoMapper.getInstance().fromEntity(getService(FitTimeInterface.class).getStatistics(mUserID).toBlocking().single(), Statistic.class));
        return profile;
    }
}
