/*
 * Base for API requests whose result type is a plain Object, with the retry policy cleared.
 */
package com.privira.app.service.api;

public abstract class ApiVoidRequest extends ApiRequest<Object> {

    public ApiVoidRequest() {
        super(Object.class);
        setRetryPolicy(null);
    }

}
