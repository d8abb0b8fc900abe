/*
 * Fetches the signed-in user's profile from the account API and returns it unchanged as a
 * UserEntity; the request takes no parameters.
 */
package com.privira.app.service.account;

import com.privira.app.entity.UserEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class UserRequest extends ApiRequest<UserEntity> {

    public UserRequest() {
        super(UserEntity.class);
    }

    @VodkaRequest.Execution
    public final UserEntity execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        return accountApi.getUser();
    }

}
