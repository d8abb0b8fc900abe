package com.privira.foundation.vodka;

import android.content.Context;

/**
 * One instance per provider class and order index, created and wired by VodkaService.getProvider.
 */
public abstract class VodkaProvider<TYPE> {

    /**
     * Obtain the instance of the provided dependency.
     * 
     * @return provided dependency instance
     */
    public abstract TYPE provide() throws VodkaProviderException;
    
    public Context getContext() {
        return context;
    }

    // VodkaService dependency injections
    public VodkaService service;
    public VodkaCacheManagerApi manager;
    /**
     * Package-private; assigned by VodkaService and read through getContext.
     */
    Context context;

    public int index;
}
