/*
 * Signs in with a phone number and the verification code sent to it. It then finishes through
 * completeSignIn, which stores the token and registers push.
 */
package com.privira.app.service.account;

import android.content.Context;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.foundation.vodka.VodkaRequest;

public final class PhoneCodeSignInRequest extends AbstractSignInRequest {

    private String phone;

    private String code;

    public PhoneCodeSignInRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @VodkaRequest.Execution
    public final CredentialEntity execute(
            @VodkaRequest.ContextService final Context context,
            @ApiRequest.CredentialService final AccountManager accountManager,
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {

        // The device id, platform and client version come from the static fields inherited from
        // AbstractSignInRequest.
        CredentialEntity result = accountApi.signInUsingPhoneCode(phone, code,
                deviceId, platform, clientVersion);
        // If the sign-in call throws, completeSignIn never runs, so no token is saved.
        return completeSignIn(result, context, accountManager, accountApi);
    }

}
