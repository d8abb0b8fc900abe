/*
 * Registers a new account with the given credentials, then reads the profile of the now signed-in
 * user. It builds the returned User from that profile's id, creation and update times plus the
 * username. Unlike the login request, it does not log out before the call.
 */
package com.privira.app.service.net;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.model.User;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class SignUpRequest extends ApiRequest<User> {

    private String mUsername;

    private String mPassword;

    public SignUpRequest(String username, String password) {
        super(User.class);
        mUsername = username;
        mPassword = password;
    }

    @Override
    public User loadDataFromNetwork() throws Exception {
        getService(FitTimeInterface.class)
                .signUp(mUsername, mPassword);
        // The answer names no user: the signed-in profile does.
        ProfileEntity profile = getService(FitTimeInterface.class).getProfile();
        return User.create(profile.getUserId(), profile.getCreateTime().getTime(), profile.getUpdateTime().getTime(), mUsername);
    }
}
