/*
 * Feeds the server's Date response header into DateUtils.syncDate so the app can track server
 * time.
 */
package com.privira.app.service.provider.base;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Response;

import com.privira.app.util.DateUtils;

import java.io.IOException;
import java.util.Date;

public final class DateSyncInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            String dateString = response.header("Date");
            // A missing or unparsable header makes this constructor throw; the catch below prints
            // it and the response is still returned.
            Date date = new Date(dateString);
            DateUtils.syncDate(date);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }
}
