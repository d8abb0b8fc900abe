package com.privira.app.service.provider.base;

import a.an;
import a.ao;
import a.ba;
import a.bf;

import android.content.Context;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.DeviceIds;

import java.io.IOException;

/**
 * This interceptor sets the authorization header.
 */
public final class AuthorizationInterceptor implements an {

    private AccountManager accountManager;

    public AuthorizationInterceptor(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final bf a(ao chain)
            throws IOException {
        ba builder = chain.a().a();
        // Checked on every request, so a saved or cleared token applies to the next call without
        // rebuilding the client. An empty token counts as none and falls back to the device id.
        if (this.accountManager.hasAccessToken()) {
            builder.a("Authorization",
                    "Bearer " + this.accountManager.getAccessToken());
        } else {
            Context context = FitTimeApplication.getContext();
            String deviceId = DeviceIds.getDeviceId(context);
            builder.a("Authorization", "Device " + deviceId);
        }
        return chain.a(builder.a());
    }
}
