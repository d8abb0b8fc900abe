/*
 * Checks each network response for status 451 or 401 and signals it through an app event. The
 * response is returned unchanged, so callers still see the error.
 */
package com.privira.app.service.provider.base;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Response;

import com.privira.app.event.IntEvent;
import com.privira.app.event.ToggleEvent;
import com.privira.app.util.LoginHelper;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * This interceptor reacts to incoming error status codes
 * <tt>451</tt> and <tt>401</tt>.
 */
public final class ErrorStatusInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain)
            throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 451) {
            IntEvent.post(response.code());
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // A 401 clears the login first, then posts false so listeners can react to the
            // signed-out state.
            LoginHelper.logout();
            ToggleEvent.post(false);
        }
        return response;
    }
}
