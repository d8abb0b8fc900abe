/*
 * Logs in through loginFromWechat with an access token and open id. It first runs a LogoutRequest
 * so any existing session is ended, and a failed logout is ignored.
 */
package com.privira.app.service.net;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.privira.app.model.User;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class LoginFromWechatAccountRequest extends ApiRequest<User> {

    private String mAccessToken;
    private String mOpenID;

    public LoginFromWechatAccountRequest(String accessToken, String openid) {
        super(User.class);
        mAccessToken = accessToken;
        mOpenID = openid;
    }

    @Override
    public User loadDataFromNetwork() throws Exception {
        try {
            execute(new LogoutRequest(), DurationInMillis.ALWAYS_EXPIRED);
        } catch (Exception ignore) {
        }
        // The open id is passed first and the access token second, which is the reverse of the
        // constructor's order.
        return getService(FitTimeInterface.class).loginFromWechat(mOpenID, mAccessToken);
    }
}
