package com.privira.app.service.net;

import com.privira.app.model.Profile;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

/**
 * Fetches the list of users who follow the given user through getFollowerList and returns the
 * unwrapped array as a fixed-size list of Profile.
 */
public class GetFollowerListRequest extends ApiListRequest<Profile, List<Profile>> {

    private String userId;

    public GetFollowerListRequest(String userId) {
        super();
        this.userId = userId;
    }

    @Override
    public List<Profile> loadDataFromNetwork() throws Exception {
        return Arrays.asList(getService(FitTimeInterface.class).getFollowerList(userId).unwrap());
    }
}
