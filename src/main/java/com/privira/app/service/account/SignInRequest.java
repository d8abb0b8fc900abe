/*
 * Signs in with an account name and password. The credential the API returns goes through
 * completeSignIn, which stores its token and registers the push client before returning it.
 */
package com.privira.app.service.account;

import android.content.Context;

import com.privira.app.entity.CredentialEntity;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.foundation.vodka.VodkaRequest;

public final class SignInRequest extends AbstractSignInRequest {

    private String account;

    private String password;

    public SignInRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @VodkaRequest.Execution
    public final CredentialEntity execute(
            @VodkaRequest.ContextService final Context context,
            @ApiRequest.CredentialService final AccountManager accountManager,
            @ApiRequest.AccountService final AccountInterface accountApi) throws Exception {
        // An exception from this call propagates before completeSignIn runs, so a failed sign-in
        // saves no token.
        CredentialEntity result = accountApi.signIn(account, password, deviceId, platform, clientVersion);
        return completeSignIn(result, context, accountManager, accountApi);
    }
}
