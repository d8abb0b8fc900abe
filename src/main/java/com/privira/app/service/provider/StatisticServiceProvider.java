/*
 * Provides the statistics API interface with a base URL chosen by AppEnvironment, and sets
 * concurrency to 1 at construction. Unlike the sibling providers, both of its URLs end with a
 * slash. An environment value other than production or sandbox yields null.
 */
package com.privira.app.service.provider;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.api.StatisticInterface;
import com.privira.app.service.AppEnvironment;

public class StatisticServiceProvider extends BaseServiceProvider<StatisticInterface> {
    public StatisticServiceProvider() {
        concurrency = 1;
    }

    @Override
    public final String getBaseUrl() {
        FitTimeApplication.getContext();
        String url = null;
        switch (AppEnvironment.getEnvironment()) {
            case PRODUCTION:
                url = "https://log.service.example/";
                break;
            case SANDBOX:
                url = "https://logtest.service.example/";
                break;
        }
        return url;
    }

    @Override
    protected final Class<StatisticInterface> getInterfaceClass() {
        return StatisticInterface.class;
    }
}
