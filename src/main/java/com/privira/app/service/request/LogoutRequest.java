/*
 * Signs the user out in three steps: it posts a SignOutRequest to the executor, clears the whole
 * Vodka cache, then calls the server logout.
 */
package com.privira.app.service.request;

import com.privira.app.service.account.SignOutRequest;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;
import com.privira.foundation.vodka.VodkaCacheManagerApi;
import com.privira.foundation.vodka.provider.RequestExecutor;

public final class LogoutRequest extends ApiRequest<Void> {

    public LogoutRequest() {
        super(Void.class);
    }

    @VodkaRequest.Execution
    public Void execute(@ExecutorService RequestExecutor requestExecutor, @CacheManagerService VodkaCacheManagerApi cacheManager,
                            @SocialService FitTimeInterface service) throws Exception {

        requestExecutor.post(new SignOutRequest());

        // The cache is cleared before the server call, so cached data is gone even if the logout
        // below fails.
        cacheManager.removeAllDataFromCache();

        // Any exception from the server logout is swallowed, so the request still completes with
        // null, for example when offline.
        try {
            service.logout();
        } catch (Exception e) {

        }

        return null;
    }

}
