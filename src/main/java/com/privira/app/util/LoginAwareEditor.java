/*
 * Wraps a SharedPreferences editor so that int writes made while signed in are also recorded under
 * a second key. All other writes, removal, clearing and saving pass straight to the wrapped
 * editor. putInt is the only method that adds behavior, and it pairs with
 * LoginAwarePreferences.getInt on the read side.
 */
package com.privira.app.util;

import android.content.SharedPreferences;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;

import java.util.Set;

public final class LoginAwareEditor implements SharedPreferences.Editor {

    SharedPreferences.Editor delegate;

    final LoginAwarePreferences owner;

    public LoginAwareEditor(LoginAwarePreferences owner, SharedPreferences.Editor delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override public final SharedPreferences.Editor putString(String key, String value) {
        return delegate.putString(key, value);
    }

    @Override public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        return delegate.putStringSet(key, values);
    }

    @Override public final SharedPreferences.Editor putInt(String key, int value) {
        FitTimeApplication.getContext();
        // With an access token present, the value is duplicated under the key plus "has_login".
        // Example: putInt("level", 3) while signed in stages "levelhas_login" = 3 and "level" = 3;
        // signed out, it stages only "level" = 3.
        if (AccountManager.getInstance().hasAccessToken()) {
            delegate.putInt(key + "has_login", value);
        }
        return delegate.putInt(key, value);
    }

    @Override public final SharedPreferences.Editor putLong(String key, long value) {
        return delegate.putLong(key, value);
    }

    @Override public final SharedPreferences.Editor putFloat(String key, float value) {
        return delegate.putFloat(key, value);
    }

    @Override public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        return delegate.putBoolean(key, value);
    }

    @Override public final SharedPreferences.Editor remove(String key) {
        return delegate.remove(key);
    }

    @Override public final SharedPreferences.Editor clear() {
        return delegate.clear();
    }

    @Override public final boolean commit() {
        return delegate.commit();
    }

    @Override public final void apply() {
        delegate.apply();
    }
}
