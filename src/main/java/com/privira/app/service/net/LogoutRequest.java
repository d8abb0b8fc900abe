/*
 * Ends the current session through the API interface and yields null, since the request carries no
 * result.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class LogoutRequest extends ApiVoidRequest {

    @Override
    public Void loadDataFromNetwork() throws Exception {
        getService(FitTimeInterface.class).logout();
        return null;
    }
}
