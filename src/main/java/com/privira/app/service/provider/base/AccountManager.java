/*
 * Stores the user's access token in a private preferences file named credential. One lazily
 * created instance is shared across the process, and an in-memory copy saves a preferences lookup
 * on later reads.
 */
package com.privira.app.service.provider.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.privira.app.foundation.FitTimeApplication;

/**
 *This class provides persistent storage layer for storing and retrieving
 *the user's access token.
 */
public class AccountManager {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AccountManager instance = null;

    private String accessToken = null;

    private SharedPreferences preferences;

    private AccountManager(Context context) {
        this.preferences = context.getSharedPreferences("credential", Context.MODE_PRIVATE);

    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    Context context = FitTimeApplication.getContext();
                    instance = new AccountManager(context);
                }
            }
        }
        return instance;
    }

    public final void saveAccessToken(String accessToken) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Memory is updated before apply(), so readers see the new token at once while the disk
        // write runs asynchronously.
        this.accessToken = accessToken;
        editor.putString("access_token", accessToken)
                .apply();
    }

    public final String getAccessToken() {
        if (this.accessToken == null) {
            // An unsaved token is cached as the empty string, so hasAccessToken stays false
            // without rereading preferences.
            this.accessToken = preferences.getString("access_token", "");
        }

        return this.accessToken;
    }

    public final boolean hasAccessToken() {
        return !this.getAccessToken().isEmpty();
    }
}
