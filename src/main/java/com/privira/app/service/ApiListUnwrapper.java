/*
 * Rx Func1 that maps each ApiListWrapper to its unwrap() result; any other input throws
 * ClassCastException.
 */
package com.privira.app.service;

import com.privira.app.service.api.ApiListWrapper;

final class ApiListUnwrapper<T> implements rx.functions.Func1 {

    ApiListUnwrapper() {
    }

    @Override
    public final Object call(final Object tApiListWrapper) {
        return ((ApiListWrapper) tApiListWrapper).unwrap();
    }
}
