/*
 * Logs in through loginFromWeibo with an access token. It first runs a LogoutRequest so any
 * existing session is ended, and a failed logout is ignored.
 */
package com.privira.app.service.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.model.User;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class LoginFromWeiboAccountRequest extends ApiRequest<User> {

    private String mAccessToken;

    public LoginFromWeiboAccountRequest(String accessToken) {
        super(User.class);
        mAccessToken = accessToken;
    }

    @Override
    public User loadDataFromNetwork() throws Exception {
        try {
            // ALWAYS_EXPIRED makes the logout actually run rather than be answered from cache. Any
            // failure is swallowed, so login proceeds either way.
            execute(new LogoutRequest(), DurationInMillis.ALWAYS_EXPIRED);
        } catch (Exception ignore) {
        }
        return getService(FitTimeInterface.class).loginFromWeibo(mAccessToken);
    }
}
