/*
 * Provides the main API interface with a base URL that switches between production and sandbox
 * hosts by AppEnvironment. An environment outside those two cases yields null, which
 * BaseServiceProvider then passes to serverUrl.
 */
package com.privira.app.service.provider;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.AppEnvironment;

public class FitTimeServiceProvider extends BaseServiceProvider<FitTimeInterface> {

    @Override
    public final String getBaseUrl() {
        FitTimeApplication.getContext();
        String url = null;
        switch (AppEnvironment.getEnvironment()) {
            case PRODUCTION:
                url = "https://api.service.example";
                break;
            case SANDBOX:
                url = "https://test.service.example";
                break;
        }
        return url;
    }

    @Override
    protected final Class<FitTimeInterface> getInterfaceClass() {
        return FitTimeInterface.class;
    }
}
