/*
 * Supplies the account API interface and its base URL to the shared BaseServiceProvider setup. The
 * host is chosen by the current AppEnvironment: production or sandbox. Any other environment value
 * leaves the URL null.
 */
package com.privira.app.service.provider;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.AppEnvironment;

public class AccountServiceProvider extends BaseServiceProvider<AccountInterface> {

    @Override
    public final String getBaseUrl() {
        FitTimeApplication.getContext();
        String url = null;
        switch (AppEnvironment.getEnvironment()) {
            case PRODUCTION:
                url = "https://oauth.service.example";
                break;
            case SANDBOX:
                url = "https://oauthtest.service.example";
                break;
        }
        return url;
    }

    @Override
    protected final Class<AccountInterface> getInterfaceClass() {
        return AccountInterface.class;
    }
}
