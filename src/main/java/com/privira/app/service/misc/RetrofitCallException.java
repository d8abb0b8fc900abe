/*
 * Wraps a failed Retrofit call with an ErrorKind so that ErrorHandlingRequestListener can pick a
 * listener by kind. The constructor is private, so instances come only from the three static
 * factories. Only the HTTP factory keeps the response and the Retrofit instance. The network and
 * unexpected factories attach the original throwable as the cause.
 */
package com.privira.app.service.misc;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class RetrofitCallException extends RuntimeException {

    /**
     * The message is the raw response's status code and message, joined by a space. No cause
     * is attached and the retrofit instance is kept.
     */
    public static RetrofitCallException fromHttp(Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitCallException(message, null, response, ErrorKind.HTTP, null, retrofit);
    }

    public static RetrofitCallException fromNetwork(IOException exception) {
        // The message comes straight from the IOException, so it is null whenever that exception
        // had none.
        return new RetrofitCallException(exception.getMessage(), null, null, ErrorKind.NETWORK, exception, null);
    }

    public static RetrofitCallException fromUnexpected(Throwable throwable) {
        return new RetrofitCallException(throwable.getMessage(), null, null, ErrorKind.UNEXPECTED, throwable, null);
    }

    private final String message;
    public final Response response;
    final ErrorKind kind;
    final Retrofit retrofit;

    private RetrofitCallException(String message, String url, Response response, ErrorKind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.message = null;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }
}
