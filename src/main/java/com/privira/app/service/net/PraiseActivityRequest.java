/*
 * Sends a praise for the feed item with the given id, blocking on the returned observable until
 * its single value arrives.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class PraiseActivityRequest extends ApiVoidRequest {
    private String id;

    public PraiseActivityRequest(String id) {
        this.id = id;
    }

    @Override
    public Void loadDataFromNetwork() throws Exception {
        return getService(FitTimeInterface.class).praiseFeed(id).toBlocking().single();
    }
}
