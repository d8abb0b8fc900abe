/*
 * Reports the feed item with the given id through accuseFeed on FitTimeInterface, blocking until
 * that call emits its single result and returning it.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class AccuseActivityRequest extends ApiVoidRequest {

    private String id;

    public AccuseActivityRequest(String id) {
        super();
        this.id = id;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return getService(FitTimeInterface.class).accuseFeed(id).toBlocking().single();
    }
}
