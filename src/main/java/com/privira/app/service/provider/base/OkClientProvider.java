package com.privira.app.service.provider.base;

import a.an;
import a.av;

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

    // Connect, read and write timeouts in seconds, indexed by provider variant
    private static final int[][] timeouts = new int[][] {
            {10, 10, 10},
            {10, 150, 20},
            {10, 20, 150},
            {10, 20, 600},
            {10, 10, 10},
    };

    @Override
    public final Object provide() throws VodkaProviderException {
        av builder = new av();
        // Variant 0 keeps the builder's default timeouts and never reads the table. Variant 3
        // applies 10, 20 and 600 seconds. A variant above 4 throws ArrayIndexOutOfBoundsException.
        if (variant != 0) {
            int[] timeoutArray = timeouts[variant];
            builder.a(timeoutArray[0], TimeUnit.SECONDS)
                    .c(timeoutArray[1], TimeUnit.SECONDS)
                    .b(timeoutArray[2], TimeUnit.SECONDS);
        }

        // Cookies are routed through WebViewCookieHandler, wrapped in CookieJarWrapper.
        builder.h = new CookieJarWrapper(new WebViewCookieHandler());

        builder.a(((an) VodkaService.getProvider(
                AuthorizationProvider.class).get()));
        builder.a(new ServiceProviderLock());

        // Native header interceptor
        if (variant == 4) {
            builder.a(new NativeHeaderInterceptor());
        }

        builder.b(new DateSyncInterceptor());
        builder.b(new ErrorStatusInterceptor());
        return builder.a();
    }
}
