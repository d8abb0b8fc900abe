/*
 * Gives every request callback of a BaseFragment one shared error listener, built by the first
 * callback and kept in the fragment's errorHandlers field so that later callbacks reuse it.
 * Failures are routed by kind and HTTP status to handlers that each carry their own string
 * resource. Statuses 401 and 403 use SilentFragmentErrorHandler, which does not show the error;
 * every other branch uses BaseFragmentErrorHandler.
 */
package com.privira.app.foundation;

import com.privira.app.R;
import com.privira.app.service.misc.ErrorCallback;
import com.privira.app.service.misc.ErrorHandlingRequestListener;

public abstract class BaseFragmentErrorCallback<T> extends ErrorCallback<T> {

    final BaseFragment fragment;

    public BaseFragmentErrorCallback(BaseFragment fragment) {
        this.fragment = fragment;

        // The check only looks for null, so a fragment keeps the first table built for it.
        if (fragment.errorHandlers == null) {
            ErrorHandlingRequestListener handlers = new ErrorHandlingRequestListener<>();
            handlers.networkListener = new BaseFragmentErrorHandler(fragment, R.string.error_network_failure);
            handlers.conversionListener = new BaseFragmentErrorHandler(fragment, R.string.error_http_bad_request);
            ErrorHandlingRequestListener statusHandlers = handlers
                    .addStatusHandler(400, new BaseFragmentErrorHandler(fragment, R.string.error_http_bad_request))
                    .addStatusHandler(401, new SilentFragmentErrorHandler(fragment, R.string.error_http_unauthorized))
                    .addStatusHandler(403, new SilentFragmentErrorHandler(fragment, R.string.error_http_forbidden))
                    .addStatusHandler(404, new BaseFragmentErrorHandler(fragment, R.string.error_http_not_found))
                    .addStatusHandler(409, new BaseFragmentErrorHandler(fragment, R.string.error_http_conflict))
                    .addStatusHandler(500, new BaseFragmentErrorHandler(fragment, R.string.error_http_internal_server_error))
                    .addStatusHandler(501, new BaseFragmentErrorHandler(fragment, R.string.error_http_not_implemented))
                    .addStatusHandler(503, new BaseFragmentErrorHandler(fragment, R.string.error_http_service_unavailable));
            // HTTP statuses with no entry of their own fall back to this handler.
            statusHandlers.httpListener = new BaseFragmentErrorHandler(fragment, R.string.error_http_unknown);
            statusHandlers.unexpectedListener = new BaseFragmentErrorHandler(fragment, R.string.error_unknown);
            fragment.errorHandlers = statusHandlers;
        }
        errorListener = fragment.errorHandlers;
    }

}
