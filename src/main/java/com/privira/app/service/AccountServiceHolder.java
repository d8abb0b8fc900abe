/*
 * Lazily creates the account API interface from AccountServiceProvider and caches it for the rest
 * of the process.
 */
package com.privira.app.service;

import com.privira.app.service.api.AccountInterface;
import com.privira.app.service.provider.AccountServiceProvider;

public final class AccountServiceHolder extends ServiceBase {

    private static volatile AccountInterface accountService;

    public static AccountInterface getAccountService() {
        if (accountService == null) {
            // Double-checked locking on FitTimeRequests.class; the field is volatile.
            synchronized (FitTimeRequests.class) {
                if (accountService == null) {
                    // The lock is shared with StatisticServiceHolder. A provider failure throws
                    // and leaves the field null, so a later call retries.
                    accountService = FitTimeService.getService(AccountServiceProvider.class);
                }
            }
        }
        return accountService;
    }
}
