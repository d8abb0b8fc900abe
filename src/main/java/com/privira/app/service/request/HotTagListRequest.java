/*
 * Fetches the hot tag array from the social service, which exposes it as an Observable, and blocks
 * until that Observable emits.
 */
package com.privira.app.service.request;

import com.privira.app.entity.HotTagEntity;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

import rx.observables.BlockingObservable;

/**
 * Execute a tag list request
 */
public final class HotTagListRequest extends ApiListRequest<HotTagEntity, HotTagEntity[]> {

    public HotTagListRequest() {
        super(HotTagEntity[].class);
    }

    @VodkaRequest.Execution
    public HotTagEntity[] execute(@ApiRequest.SocialService FitTimeInterface fti) throws Exception {
        // single() waits for exactly one emitted array and throws if the Observable completes
        // empty or emits more than one.
        return BlockingObservable.from(fti.getHotTags()).single();
    }

    @Override
    public Object getCacheKey() {
        return "getHotTags";
    }
}
