package com.privira.app.service.misc;

import com.privira.app.util.UserAgentProvider;

import retrofit.RequestInterceptor;

/**
 * Sends the app's User-Agent on every request of a Retrofit 1 adapter (the OkHttp clients get it
 * from ServiceProviderLock).
 */
public class ClassicalUserAgentRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", UserAgentProvider.getUserAgent());
    }
}
