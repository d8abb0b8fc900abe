/*
 * Base for bind callbacks that builds, once per AccountActionBase, an ErrorHandlingRequestListener
 * mapping failures to string resources. The first callback built for an owner stores the mapper in
 * owner.errorMapper. Later callbacks for the same owner reuse that instance as their
 * errorListener.
 */
package com.privira.app.binding;

import com.privira.app.R;
import com.privira.app.service.misc.ErrorCallback;
import com.privira.app.service.misc.ErrorHandlingRequestListener;
import com.privira.app.service.misc.ErrorMessage;

public abstract class ErrorMessageCallback<T> extends ErrorCallback<T> {

    final AccountActionBase owner;

    public ErrorMessageCallback(AccountActionBase owner) {
        this.owner = owner;
        // 延迟初始化
        if (owner.errorMapper == null) {
            ErrorHandlingRequestListener errorHandlingRequestListener = new ErrorHandlingRequestListener();
            errorHandlingRequestListener.networkListener = new ErrorMessage(R.string.error_network_failure);
            errorHandlingRequestListener.conversionListener = new ErrorMessage(R.string.error_http_bad_request);
            // The chain's result becomes the mapper, so the httpListener and unexpectedListener
            // settings below go on that object. Eight HTTP statuses get their own messages: 400,
            // 401, 403, 404, 409, 500, 501 and 503.
            ErrorHandlingRequestListener errorMapper = errorHandlingRequestListener
                    .addStatusHandler(400, new ErrorMessage(R.string.error_http_bad_request))
                    .addStatusHandler(401, new ErrorMessage(R.string.error_http_unauthorized))
                    .addStatusHandler(403, new ErrorMessage(R.string.error_http_forbidden))
                    .addStatusHandler(404, new ErrorMessage(R.string.error_http_not_found))
                    .addStatusHandler(409, new ErrorMessage(R.string.error_http_conflict))
                    .addStatusHandler(500, new ErrorMessage(R.string.error_http_internal_server_error))
                    .addStatusHandler(501, new ErrorMessage(R.string.error_http_not_implemented))
                    .addStatusHandler(503, new ErrorMessage(R.string.error_http_service_unavailable));
            errorMapper.httpListener = new ErrorMessage(R.string.error_http_unknown);
            errorMapper.unexpectedListener = new ErrorMessage(R.string.error_unknown);
            owner.errorMapper = errorMapper;
        }
        // errorListener is inherited from ErrorCallback; here it is the owner's shared mapper.
        errorListener = owner.errorMapper;
    }
}
