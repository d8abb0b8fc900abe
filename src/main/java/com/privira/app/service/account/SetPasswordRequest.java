/*
 * Sets a password for the signed-in account through the one-argument setPassword call, with no old
 * password. PhoneRegisterRequest runs it right after a code sign-in.
 */
package com.privira.app.service.account;

import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;

public final class SetPasswordRequest extends ApiRequest<Void> {

    private String password;

    public SetPasswordRequest(String password) {
        super(Void.class);
        this.password = password;
    }

    @VodkaRequest.Execution
    public final Void execute(
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        return accountApi.setPassword(password);
    }

}
