/*
 * Adds an Authorization header to every outgoing request. It uses a bearer token when the account
 * store holds a non-empty one, otherwise the device identifier.
 */
package com.privira.app.service.provider.base;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.DeviceIds;

import java.io.IOException;

/**
 * This interceptor sets the authorization header.
 */
public final class AuthorizationInterceptor implements Interceptor {

    private AccountManager accountManager;

    public AuthorizationInterceptor(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final Response intercept(Chain chain)
            throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (this.accountManager.hasAccessToken()) {
            // header() replaces any Authorization value already on the request, unlike addHeader,
            // so a request never carries two.
            builder.header("Authorization",
                    "Bearer " + this.accountManager.getAccessToken());
        } else {
            // Reached when the stored token is empty or was never saved.
            Context context = FitTimeApplication.getContext();
            String deviceId = DeviceIds.getDeviceId(context);
            builder.header("Authorization", "Device " + deviceId);
        }
        return chain.proceed(builder.build());
    }
}
