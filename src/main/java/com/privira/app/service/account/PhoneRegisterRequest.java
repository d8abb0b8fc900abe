/*
 * Registers a phone user by running two child requests on the injected executor: a code sign-in,
 * then a password set.
 */
package com.privira.app.service.account;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.foundation.vodka.VodkaRequest;
import com.privira.foundation.vodka.provider.RequestExecutor;

public final class PhoneRegisterRequest extends ApiRequest<CredentialEntity> {

    private String phone;

    private String code;

    private String password;

    public PhoneRegisterRequest(String phone, String code, String password) {
        super(CredentialEntity.class);
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @VodkaRequest.Execution
    public final CredentialEntity execute(
            @VodkaRequest.ExecutorService RequestExecutor executor) throws Exception {
        // SetPasswordRequest carries only the password, so it runs after the sign-in has saved the
        // new token. If sign-in throws, no password is sent.
        CredentialEntity result = executor.execute(
                new PhoneCodeSignInRequest(phone, code));
        executor.execute(new SetPasswordRequest(password));
        // The result is the sign-in credential; the password step's Void result is discarded.
        return result;
    }

}
