/*
 * Runs an OpenID-style sign-in through a ShareHandler inside a RoboSpice worker. The worker blocks
 * until the handler's callback stores a result or an error, or until the request is cancelled.
 */
package com.privira.app.service.share;

import com.privira.app.service.share.core.ShareHandler;
import com.privira.app.service.share.core.ShareSpiceRequest;

import java.lang.ref.WeakReference;

public final class OpenIdAuthRequest extends ShareSpiceRequest {

    public static final Object KEY = "openid-authentication";

    /**
     * Weak, so holding it never keeps a finished request alive; getCurrent yields null when it is
     * unset or collected.
     */
    public static WeakReference<OpenIdAuthRequest> currentInstance;

    private ShareHandler delegate;

    Exception error;

    ShareResult result;

    protected OpenIdAuthRequest(ShareHandler delegate) {
        super(null);
        this.delegate = delegate;
    }

    @Override
    public final Object loadDataFromNetwork() throws Exception {
        return waitForResult();
    }

    public static OpenIdAuthRequest getCurrent() {
        return currentInstance == null ? null : currentInstance.get();
    }

    private ShareResult waitForResult() throws Exception {
        this.delegate.startShare(this.context, new OpenIdAuthCallback(this));
        while (!this.isCancelled()) {
            synchronized (this) {
                // The one-second timeout rechecks cancellation, and it also picks up a result
                // stored before this thread began waiting.
                wait(1000);
                if (error != null) {
                    throw error;
                }
                if (result != null) {
                    return result;
                }
            }
        }
        // Reached only after cancellation.
        return null;
    }

    public final void notifyResult() {
        synchronized (this) {
            notifyAll();
        }
    }
}
