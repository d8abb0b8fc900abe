/*
 * Gives every request callback created for an AppServiceFragment one shared error listener: the
 * first callback builds it and stores it in the fragment's errorHandlers field, and later ones
 * reuse it. Each branch (network, conversion, listed HTTP statuses, other HTTP statuses and
 * unexpected errors) uses AppServiceFragmentErrorHandler with its own string resource. Unlike the
 * activity version, this table has no entry for status 451.
 */
package com.privira.app.foundation;

import com.privira.app.R;
import com.privira.app.service.misc.ErrorCallback;
import com.privira.app.service.misc.ErrorHandlingRequestListener;

public abstract class AppServiceFragmentErrorCallback<T> extends ErrorCallback<T> {

    final AppServiceFragment fragment;

    public AppServiceFragmentErrorCallback(AppServiceFragment fragment) {
        this.fragment = fragment;

        if (fragment.errorHandlers == null) {
            ErrorHandlingRequestListener handlers = new ErrorHandlingRequestListener<>();
            handlers.networkListener = new AppServiceFragmentErrorHandler(fragment, R.string.error_network_failure);
            // Conversion failures share the bad-request message with status 400.
            handlers.conversionListener = new AppServiceFragmentErrorHandler(fragment, R.string.error_http_bad_request);
            ErrorHandlingRequestListener statusHandlers = handlers
                    .addStatusHandler(400, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_bad_request))
                    .addStatusHandler(401, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_unauthorized))
                    .addStatusHandler(403, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_forbidden))
                    .addStatusHandler(404, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_not_found))
                    .addStatusHandler(409, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_conflict))
                    .addStatusHandler(500, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_internal_server_error))
                    .addStatusHandler(501, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_not_implemented))
                    .addStatusHandler(503, new AppServiceFragmentErrorHandler(fragment, R.string.error_http_service_unavailable));
            statusHandlers.httpListener = new AppServiceFragmentErrorHandler(fragment, R.string.error_http_unknown);
            statusHandlers.unexpectedListener = new AppServiceFragmentErrorHandler(fragment, R.string.error_unknown);
            fragment.errorHandlers = statusHandlers;
        }
        // Every callback for this fragment points at the same listener instance.
        errorListener = fragment.errorHandlers;
    }

}
