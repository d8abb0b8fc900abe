/*
 * Builds the OkHttp client for one provider variant. It picks timeouts by variant and shares
 * WebView cookies through a cookie jar. Application interceptors are stacked in order:
 * authorization, User-Agent, then the native header for variant 4 only. Date sync and error-status
 * handling are added as network interceptors.
 */
package com.privira.app.service.provider.base;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.privira.app.service.misc.CookieJarWrapper;
import com.privira.app.shop.WebViewCookieHandler;
import com.privira.foundation.vodka.VodkaProviderException;
import com.privira.foundation.vodka.VodkaService;
import com.privira.foundation.vodka.provider.SingletonProvider;

import java.util.concurrent.TimeUnit;

/**
 * OkHttpClient service.
 */
public class OkClientProvider extends SingletonProvider {

    // Connect, write and read timeouts in seconds, indexed by provider variant
    private static final int[][] timeouts = new int[][] {
            {10, 10, 10},
            {10, 150, 20},
            {10, 20, 150},
            {10, 20, 600},
            {10, 10, 10},
    };

    @Override
    public final Object provide() throws VodkaProviderException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Variant 0 keeps OkHttp's default timeouts; any other index must be 1 to 4 or the array
        // lookup throws.
        if (index != 0) {
            int[] timeoutArray = timeouts[index];
            builder.connectTimeout(timeoutArray[0], TimeUnit.SECONDS)
                    .writeTimeout(timeoutArray[1], TimeUnit.SECONDS)
                    .readTimeout(timeoutArray[2], TimeUnit.SECONDS);
        }

        builder.cookieJar(new CookieJarWrapper(new WebViewCookieHandler()));

        builder.addInterceptor(((Interceptor) VodkaService.getProvider(
                AuthorizationProvider.class).get()));
        builder.addInterceptor(new ServiceProviderLock());

        // Native header interceptor
        if (index == 4) {
            builder.addInterceptor(new NativeHeaderInterceptor());
        }

        // Network interceptors run after the application interceptors above and see each response
        // actually fetched from the network.
        builder.addNetworkInterceptor(new DateSyncInterceptor());
        builder.addNetworkInterceptor(new ErrorStatusInterceptor());
        return builder.build();
    }
}
