/*
 * Signs a user in: it ends any earlier session, logs in with the stored credentials, then fetches
 * the signed-in profile. It builds the returned User from that profile's id and timestamps plus
 * the username given to the constructor.
 */
package com.privira.app.service.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.model.User;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class LoginRequest extends ApiRequest<User> {

    private String mUsername;

    private String mPassword;

    public LoginRequest(String username, String password) {
        super(User.class);
        mUsername = username;
        mPassword = password;
    }

    @Override
    public User loadDataFromNetwork() throws Exception {
        try {
            // Any failure of this logout is swallowed, so having no earlier session never blocks
            // the login.
            this.execute(new LogoutRequest(), DurationInMillis.ALWAYS_EXPIRED);
        } catch (Exception throwable) {
        }
        getService(FitTimeInterface.class)
                .login(mUsername, mPassword);
        // The answer names no user: the signed-in profile does.
        ProfileEntity profile = getService(FitTimeInterface.class).getProfile();
        return User.create(profile.getUserId(), profile.getCreateTime().getTime(), profile.getUpdateTime().getTime(), mUsername);
    }
}
