package com.privira.app.service.request;

import com.privira.app.entity.HotTagEntity;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

import rx.d.a_2;

/**
 * Execute a tag list request
 */
public final class HotTagListRequest extends ApiListRequest<HotTagEntity> {

    public HotTagListRequest() {
        super(HotTagEntity[].class);
    }

    /**
     * This blocks on the observable from the service and returns its single emitted array.
     */
    @VodkaRequest.Execution
    public HotTagEntity[] execute(@ApiRequest.SocialService FitTimeInterface fti) throws Exception {
        return a_2.a(fti.getHotTags()).a();
    }

    /**
     * The key is constant, so one hot-tag list is cached.
     */
    @Override
    public Object getCacheKey() {
        return "getHotTags";
    }
}
