/*
 * Fetches the share template from the social service.
 */
package com.privira.app.service.request;

import com.privira.app.entity.ShareEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class ShareTemplateRequest extends ApiRequest<ShareEntity> {

    public ShareTemplateRequest() {
        super(ShareEntity.class);
    }

    @VodkaRequest.Execution
    public ShareEntity execute(@SocialService FitTimeInterface service) throws Exception {
        return service.getShareTemplate();
    }

    /**
     * The key is constant, so every instance maps to the same cache entry.
     */
    @Override
    public Object getCacheKey() {
        return "getShareTemplate";
    }

}
