/*
 * Read-side wrapper over a SharedPreferences file in which int values stored while signed in take
 * priority. Every read other than getInt, and every listener call, goes straight to the wrapped
 * file. edit hands out a LoginAwareEditor, so writes keep the signed-in copy in step.
 */
package com.privira.app.util;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.Set;

public final class LoginAwarePreferences implements SharedPreferences {

    /**
     * Suffix appended to a key to name its signed-in copy; it must match the suffix that
     * LoginAwareEditor writes.
     */
    private final String loginKey = "has_login";

    private SharedPreferences delegate;

    public LoginAwarePreferences(SharedPreferences delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Map<String, ?> getAll() {
        return delegate.getAll();
    }

    @Nullable
    @Override
    public final String getString(String key, String defValue) {
        return delegate.getString(key, defValue);
    }

    @Nullable @Override public final Set<String> getStringSet(String key, Set<String> defValues) {
        return delegate.getStringSet(key, defValues);
    }

    @Override public final int getInt(String key, int defValue) {
        // A stored 0 cannot be told apart from absence here, so a signed-in copy of 0 falls back
        // to the plain key. Example: "levelhas_login" = 5 with "level" = 2 returns 5. With no
        // signed-in copy, "level" = 2 returns 2. With neither key, the default is returned.
        int lastReadOnlineValue = delegate.getInt(key + loginKey, 0);
        return lastReadOnlineValue == 0 ? delegate.getInt(key, defValue) : lastReadOnlineValue;
    }

    @Override public final long getLong(String key, long defValue) {
        return delegate.getLong(key, defValue);
    }

    @Override public final float getFloat(String key, float defValue) {
        return delegate.getFloat(key, defValue);
    }

    @Override public final boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    @Override public final boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public final Editor edit() {
        return new LoginAwareEditor(this, delegate.edit());
    }

    @Override public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
