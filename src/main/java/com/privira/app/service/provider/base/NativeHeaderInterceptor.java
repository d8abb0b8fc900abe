package com.privira.app.service.provider.base;

import a.an;
import a.ao;
import a.bf;

import java.io.IOException;

/**
 * Adds x-rjft-native: native to each request; OkClientProvider registers it only for variant 4.
 */
final class NativeHeaderInterceptor implements an {

    @Override
    public final bf a(ao chain) throws IOException {
        return chain.a(chain.a().a()
                .b("x-rjft-native", "native")
                .a());
    }
}
