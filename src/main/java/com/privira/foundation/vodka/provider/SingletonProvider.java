package com.privira.foundation.vodka.provider;

import com.privira.foundation.vodka.VodkaProvider;
import com.privira.foundation.vodka.VodkaProviderException;

/**
 * Keeps the first instance that provide() builds and hands it out from get().
 */
public abstract class SingletonProvider<TYPE> extends VodkaProvider<TYPE> {

    private TYPE instance;

    public synchronized TYPE get() throws VodkaProviderException {
        if (instance == null) {
            instance = provide();
        }
        return instance;
    }
}
