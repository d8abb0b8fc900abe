package com.privira.foundation.vodka.provider;

import com.privira.foundation.vodka.VodkaProvider;

/**
 * Provides a RequestExecutor bound to the running VodkaService.
 */
public final class ExecutorProvider extends VodkaProvider<RequestExecutor> {

    @Override
    public RequestExecutor provide() {
        return new RequestExecutor(service);
    }
}
