package com.privira.app.service;

import com.privira.app.service.api.ApiListWrapper;

/**
 * Maps an API list wrapper to its unwrapped content.
 */
final class ApiListUnwrapper<T> implements rx.c.f {

    ApiListUnwrapper() {
    }

    @Override
    public final Object a(final Object tApiListWrapper) {
        return ((ApiListWrapper) tApiListWrapper).unwrap();
    }
}
