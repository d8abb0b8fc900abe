package com.privira.foundation.vodka.provider;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.VodkaTarget;

import java.util.HashSet;

/**
 * Runs further requests from inside a vodka execution: execute() runs one at once on the calling
 * thread, with its dependencies injected; post() queues one on the service and returns.
 */
public final class RequestExecutor {

    private final VodkaService service;

    public RequestExecutor(VodkaService service) {
        this.service = service;
    }

    public <T> T execute(SpiceRequest<T> request) throws Exception {
        if (request instanceof VodkaTarget) {
            service.injectDependencies((VodkaTarget) request);
        }
        return request.loadDataFromNetwork();
    }

    public <T> void post(SpiceRequest<T> request) {
        service.addRequest(new CachedSpiceRequest<T>(request, null, DurationInMillis.ALWAYS_EXPIRED),
                new HashSet<RequestListener<?>>());
    }
}
