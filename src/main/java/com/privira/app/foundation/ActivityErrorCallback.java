/*
 * Gives every request callback created for a BaseActivity an error listener that turns failures
 * into messages or screens tied to that activity. The first callback built for an activity creates
 * the listener and stores it in the activity's errorHandlingListener, and every later callback for
 * that activity reuses it, so all of them share one set of handlers. Network failures, conversion
 * failures, each listed HTTP status, other HTTP statuses and unexpected errors each get a handler
 * with its own string resource.
 */
package com.privira.app.foundation;

import com.privira.app.R;
import com.privira.app.service.misc.ErrorCallback;
import com.privira.app.service.misc.ErrorHandlingRequestListener;

public abstract class ActivityErrorCallback<T> extends ErrorCallback<T> {

    final BaseActivity activity;

    public ActivityErrorCallback(BaseActivity activity) {
        this.activity = activity;

        // Only the first callback for an activity builds the table, so a change to the entries
        // below reaches only activities that have not built one yet.
        if (activity.errorHandlingListener == null) {
            ErrorHandlingRequestListener handlers = new ErrorHandlingRequestListener<>();
            handlers.networkListener = new ActivityUnavailableErrorHandler(activity, R.string.error_network_failure);
            handlers.conversionListener = new ActivityUnavailableErrorHandler(activity, R.string.error_http_bad_request);
            // The object returned by the addStatusHandler chain is the one that receives the
            // fallback listeners and is stored on the activity.
            ErrorHandlingRequestListener statusHandlers = handlers
                    .addStatusHandler(400, new ActivityUnavailableErrorHandler(activity, R.string.error_http_bad_request))
                    .addStatusHandler(401, new ActivityErrorHandler(activity, R.string.error_http_unauthorized))
                    .addStatusHandler(403, new ActivityErrorHandler(activity, R.string.error_http_forbidden))
                    .addStatusHandler(404, new ActivityUnavailableErrorHandler(activity, R.string.error_http_not_found))
                    .addStatusHandler(409, new ActivityUnavailableErrorHandler(activity, R.string.error_http_conflict))
                    .addStatusHandler(451, new ActivityUnavailableErrorHandler(activity, ""))
                    .addStatusHandler(500, new ActivityUnavailableErrorHandler(activity, R.string.error_http_internal_server_error))
                    .addStatusHandler(501, new ActivityUnavailableErrorHandler(activity, R.string.error_http_not_implemented))
                    .addStatusHandler(503, new ActivityUnavailableErrorHandler(activity, R.string.error_http_service_unavailable));
            // Status codes with no entry of their own fall back to this handler.
            statusHandlers.httpListener = new ActivityUnavailableErrorHandler(activity, R.string.error_http_unknown);
            statusHandlers.unexpectedListener = new ActivityUnavailableErrorHandler(activity, R.string.error_unknown);
            activity.errorHandlingListener = statusHandlers;
        }
        errorListener = activity.errorHandlingListener;
    }

}
