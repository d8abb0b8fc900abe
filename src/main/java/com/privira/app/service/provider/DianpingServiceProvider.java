/*
 * Binds the Dianping API interface to a fixed base URL that does not vary with AppEnvironment.
 */
package com.privira.app.service.provider;

import com.privira.app.service.api.DianpingInterface;

public class DianpingServiceProvider extends BaseServiceProvider<DianpingInterface> {
    @Override
    protected final Class<DianpingInterface> getInterfaceClass() {
        return DianpingInterface.class;
    }

    @Override
    protected final String getBaseUrl() {
        return "http://api.dianping.com";
    }
}
