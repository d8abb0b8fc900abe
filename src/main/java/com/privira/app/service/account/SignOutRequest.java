/*
 * Signs the user out in a fixed order: clear the request cache, unregister push, tell the server,
 * then clear the stored access token.
 */
package com.privira.app.service.account;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.foundation.vodka.VodkaCacheManagerApi;
import com.privira.foundation.vodka.VodkaRequest;

public final class SignOutRequest extends ApiRequest<Void> {

    public SignOutRequest() {
        super(Void.class);
    }

    @VodkaRequest.Execution
    public final Void execute(
            @VodkaRequest.ContextService final Context context,
            @VodkaRequest.CacheManagerService final VodkaCacheManagerApi cacheManager,
            @ApiRequest.CredentialService final AccountManager accountManager,
            @ApiRequest.AccountService final AccountInterface accountApi
    ) throws Exception {

        cacheManager.removeAllDataFromCache();
        // Push unregistration is best effort; an error here still lets the server sign-out and the
        // token clearing run.
        try {
            accountApi.disablePushService(PushManager.getInstance().getClientid(context));
        } catch (Exception ignore) {
        }
        accountApi.signOut();

        // Saving null clears the token only after signOut returns. If signOut throws, the token
        // stays stored while the cache has already been emptied.
        accountManager.saveAccessToken(null);

        return null;
    }

}
