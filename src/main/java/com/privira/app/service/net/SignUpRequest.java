package com.privira.app.service.net;

import com.privira.app.model.User;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

/**
 * Registers a new account with the username and password and returns the User the server creates.
 */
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
        return getService(FitTimeInterface.class)
                .signUp(mUsername, mPassword);
    }
}
