/*
 * ErrorHandler preset that toasts a specific message for HTTP 401, 500 and 503. Every other
 * status, IO error or other error gets the unsubscribe_course_failure string.
 */
package com.privira.app.errors;

import com.privira.app.R;

public final class HttpErrorHandler extends ErrorHandler {
    public HttpErrorHandler() {
        // Each string is resolved from resources here, so construction needs the application
        // context.
        setStatusHandler(401, new ResourceErrorMessage(R.string.error_http_unauthorized))
                .setStatusHandler(500, new ResourceErrorMessage(R.string.error_http_internal_server_error))
                .setStatusHandler(503, new ResourceErrorMessage(R.string.error_http_service_unavailable));

        this.statusHandler = new ResourceErrorMessage(R.string.unsubscribe_course_failure);
        this.ioErrorHandler = new ResourceErrorMessage(R.string.unsubscribe_course_failure);
        this.genericErrorHandler = new ResourceErrorMessage(R.string.unsubscribe_course_failure);
    }
}
