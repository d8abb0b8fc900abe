/*
 * Exposes the single AccountManager instance through the provider registry, so interceptors share
 * one token store.
 */
package com.privira.app.service.provider.base;

import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.provider.SingletonProvider;

public class CredentialManagerProvider extends SingletonProvider {

    @Override
    public final Object provide() throws VodkaProviderException {
        return AccountManager.getInstance();
    }
}
