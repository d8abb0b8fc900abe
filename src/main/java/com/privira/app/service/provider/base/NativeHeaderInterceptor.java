/*
 * Adds a fixed x-rjft-native header to each request; OkClientProvider installs it only for variant
 * 4.
 */
package com.privira.app.service.provider.base;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Response;

import java.io.IOException;

final class NativeHeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("x-rjft-native", "native")
                .build());
    }
}
