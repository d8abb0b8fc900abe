package com.privira.app.service.provider.base;

import a.an;
import a.ao;
import a.bf;

import com.privira.app.util.UserAgentProvider;

import java.io.IOException;

/**
 * Notify device information to backend service via User-Agent string.
 */
public class ServiceProviderLock implements an {

    @Override
    public final bf a(ao chain) throws IOException {
        // The User-Agent is read on every request, so changes in UserAgentProvider apply at once.
        return  chain.a(chain.a().a()
                .b("User-Agent", UserAgentProvider.getUserAgent()).a());
    }
}
