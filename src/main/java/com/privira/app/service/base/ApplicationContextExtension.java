/*
 * Gives the application context to each added request that implements the nested Client interface.
 * Its other lifecycle hooks do nothing.
 */
package com.privira.app.service.base;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.request.SpiceRequest;

public class ApplicationContextExtension extends CoreService.Extension {

    public ApplicationContextExtension(CoreService service) {
        super(service);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCacheManager(Application application, CacheManager cacheManager)
            throws CacheCreationException {

    }

    @Override
    public void onAddRequest(SpiceRequest<?> request) {
        // Only requests implementing Client are touched. They get the application context rather
        // than the service's own context.
        if (request instanceof Client) {
            ((Client) request).setContext(getContext().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Implemented by requests that need a Context. setContext is called on each onAddRequest for
     * that request.
     */
    public interface Client {

        void setContext(Context context);

    }

}
