/*
 * Withdraws a praise from the feed item with the given id through cancelPraiseFeed, blocking for
 * the single emitted value and returning it as Void.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class CancelPraiseActivityRequest extends ApiVoidRequest {

    private String id;

    public CancelPraiseActivityRequest(String id) {
        super();
        this.id = id;
    }

    @Override
    public Void loadDataFromNetwork() throws Exception {
        return getService(FitTimeInterface.class).cancelPraiseFeed(id).toBlocking().single();
    }
}
