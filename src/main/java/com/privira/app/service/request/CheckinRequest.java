/*
 * Posts a check-in through the social service, adding the activity id and note only when both are
 * given.
 */
package com.privira.app.service.request;

import android.support.annotation.Nullable;

import com.privira.app.entity.CheckinEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class CheckinRequest extends ApiRequest<CheckinEntity> {

    private final String activityId;
    private final String note;

    public CheckinRequest(@Nullable String activityId, @Nullable String note) {
        super(CheckinEntity.class);
        this.activityId = activityId;
        this.note = note;
    }

    @VodkaRequest.Execution
    public CheckinEntity execute(@SocialService FitTimeInterface service) throws Exception {
        // Both values must be non-null for the two-argument call. If either is null, both are
        // dropped, so new CheckinRequest(id, null) posts a plain check-in.
        return null != activityId && null != note ? service.postForCheckin(activityId, note) : service.postForCheckin();
    }

}
