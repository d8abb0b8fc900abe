/*
 * Fetches the promoted users from the social service as a PromoteUserEntity array and returns it
 * unchanged. The class is a list request whose elements are PromoteUserEntity and whose result
 * type is the array.
 */
package com.privira.app.service.request;

import com.privira.app.entity.PromoteUserEntity;
import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class PromoteUsersRequest extends ApiListRequest<PromoteUserEntity, PromoteUserEntity[]> {

    public PromoteUsersRequest() {
        super(PromoteUserEntity[].class);
    }

    @VodkaRequest.Execution
    public PromoteUserEntity[] execute(@ApiRequest.SocialService FitTimeInterface service) throws Exception {
        return service.getPromoteUsers();
    }

}
