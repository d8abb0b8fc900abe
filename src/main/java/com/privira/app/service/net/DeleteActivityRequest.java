/*
 * Deletes the feed item with the given id through deleteFeed on FitTimeInterface, waiting
 * synchronously for the call's single emitted result and returning it.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class DeleteActivityRequest extends ApiVoidRequest {

    private String id;

    public DeleteActivityRequest(String id) {
        super();
        this.id = id;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return getService(FitTimeInterface.class).deleteFeed(id).toBlocking().single();
    }
}
