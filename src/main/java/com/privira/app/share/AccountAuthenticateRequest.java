/*
 * Turns the callback-based open-platform sign-in into a blocking request. loadDataFromNetwork
 * starts authentication with a listener, then waits on the request's own monitor. It wakes when
 * the listener stores an account or an exception and calls notifyResult. At most one pending
 * request is remembered, through a static weak reference, so that create cancels the previous
 * request and obtain can find the current one.
 */
package com.privira.app.share;

import com.privira.app.share.base.AccountPlatform;
import com.privira.app.share.base.OpenPlatformRequest;
import com.privira.app.share.base.OpenPlatformRequestListener;

import java.lang.ref.WeakReference;

public class AccountAuthenticateRequest extends OpenPlatformRequest<Account> {

    /**
     * Wait timeout in milliseconds, so cancellation is noticed within about a second even if no
     * result arrives.
     */
    private static final int POLLING_INTERVAL = 1000;
    public static WeakReference<AccountAuthenticateRequest> mPendingRequestInstance;
    public static final Object KEY = "openid-authentication";
    private class AuthenticationListener implements OpenPlatformRequestListener<Account> {

        @Override
        public void onRequestSuccess(Account result) {
            mAccount = result;
            notifyResult();
        }

        @Override
        public void onRequestFailure(Exception e) {
            mException = e;
            notifyResult();
        }

    }
    private Account mAccount = null;
    private Exception mException = null;

    private AccountPlatform mPlatform;

    public static AccountAuthenticateRequest obtain() {
        return mPendingRequestInstance == null ? null : mPendingRequestInstance.get();
    }

    public static AccountAuthenticateRequest create(AccountPlatform platform) {
        AccountAuthenticateRequest instance = null;
        // A new request cancels any earlier one that is still reachable through the weak
        // reference.
        if (mPendingRequestInstance != null) {
            instance = mPendingRequestInstance.get();
        }
        if (instance != null) {
            instance.cancel();
        }
        instance = new AccountAuthenticateRequest(platform);
        mPendingRequestInstance = new WeakReference<AccountAuthenticateRequest>(instance);
        // The local variable still holds the instance strongly, so get() cannot return null here.
        return mPendingRequestInstance.get();
    }

    private AccountAuthenticateRequest(AccountPlatform platform) {
        super(Account.class);
        mPlatform = platform;
    }

    @Override
    public Account loadDataFromNetwork() throws Exception {
        Account account = null;
        mPlatform.authenticate(getContext(), new AuthenticationListener());
        while (!isCancelled()) {
            synchronized (this) {
                wait(POLLING_INTERVAL);
                if (mException != null) {
                    // A failure reported by the platform is rethrown as this request's own
                    // failure.
                    throw mException;
                }
                if (mAccount == null) {
                    continue;
                }
                account = mAccount;
            }
            break;
        }
        return account;
    }

    public void notifyResult() {
        synchronized (this) { notifyAll(); }
    }

}
