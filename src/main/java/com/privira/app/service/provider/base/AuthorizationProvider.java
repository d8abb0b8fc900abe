package com.privira.app.service.provider.base;

import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.SingletonProvider;

/**
 *Current implementation:
 *<br/>- send {@code Authorization: Bearer <access_token>} header if we have access token
 *<br/>- send {@code Authorization: Device <device_id>} header if there is no access token
 */
public class AuthorizationProvider extends SingletonProvider {

    @Override
    public final Object provide() throws VodkaProviderException {
        // The AccountManager comes from CredentialManagerProvider, which returns
        // AccountManager.getInstance(), so the cast below holds and the interceptor reads that
        // same instance.
        CredentialManagerProvider credentialManagerProvider =
                VodkaService.getProvider(CredentialManagerProvider.class);
        AccountManager accountManager = (AccountManager) credentialManagerProvider.get();
        return new AuthorizationInterceptor(accountManager);
    }
}
