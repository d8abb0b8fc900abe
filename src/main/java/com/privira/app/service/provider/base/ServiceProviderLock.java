/*
 * Adds the app's User-Agent string to every request.
 */
package com.privira.app.service.provider.base;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Response;

import com.privira.app.util.UserAgentProvider;

import java.io.IOException;

/**
 * Notify device information to backend service via User-Agent string.
 */
public class ServiceProviderLock implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Added at application level, this value takes precedence, because OkHttp only adds its
        // default User-Agent when none is present.
        return  chain.proceed(chain.request().newBuilder()
                .addHeader("User-Agent", UserAgentProvider.getUserAgent()).build());
    }
}
