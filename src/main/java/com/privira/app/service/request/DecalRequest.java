/*
 * Fetches the sticker data from the social service. The request takes no parameters, so
 * getCacheKey returns one constant key shared by every instance.
 */
package com.privira.app.service.request;

import com.privira.app.entity.checkin.DecalEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Request for sticker API
 */
public final class DecalRequest extends ApiRequest<DecalEntity> {

    public DecalRequest() {
        super(DecalEntity.class);
    }

    @VodkaRequest.Execution
    public DecalEntity execute(@ApiRequest.SocialService FitTimeInterface fti) throws Exception {
        return fti.getDecal();
    }

    @Override
    public Object getCacheKey() {
        return "getDecalEntity";
    }
}
