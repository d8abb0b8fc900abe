package com.privira.foundation.vodka.provider;

import android.content.Context;

import com.privira.foundation.vodka.VodkaProvider;

/**
 * Provides the context of the running VodkaService.
 */
public final class ContextProvider extends VodkaProvider<Context> {

    @Override
    public Context provide() {
        return getContext();
    }
}
