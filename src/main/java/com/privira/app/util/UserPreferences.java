/*
 * Read-side view of a SharedPreferences file shared by all users, where each key is stored with
 * the current user's id in front of it. Every typed read and contains builds that prefixed key
 * from the profile session at call time, so switching users changes which values are seen. edit
 * returns a UserPreferencesEditor that prefixes writes the same way.
 */
package com.privira.app.util;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.Set;

public final class UserPreferences implements SharedPreferences {

    private SharedPreferences delegate;

    public UserPreferences(SharedPreferences delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Map<String, ?> getAll() {
        // Unlike the other reads, this returns every user's entries under their prefixed keys.
        return delegate.getAll();
    }

    @Nullable
    @Override
    public final String getString(String key, String defValue) {
        // Example: for user id "42", getString("theme", null) reads the stored key "42theme".
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.getString(userKey, defValue);
    }

    @Nullable
    @Override public final Set<String> getStringSet(String key, Set<String> defValues) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.getStringSet(userKey, defValues);
    }

    @Override public final int getInt(String key, int defValue) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.getInt(userKey, defValue);
    }

    @Override public final long getLong(String key, long defValue) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.getLong(userKey, defValue);
    }

    @Override public final float getFloat(String key, float defValue) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.getFloat(userKey, defValue);
    }

    @Override public final boolean getBoolean(String key, boolean defValue) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.getBoolean(userKey, defValue);
    }

    @Override public final boolean contains(String key) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        return delegate.contains(userKey);
    }

    @Override
    public final Editor edit() {
        return newUserEditor();
    }
    /**
     * Returns the concrete editor type, so callers can use it without a cast; edit returns the
     * same object as the interface type.
     */
    public final UserPreferencesEditor newUserEditor() {
        return new UserPreferencesEditor(this, delegate.edit());
    }

    @Override public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners receive the stored prefixed keys, not the keys callers passed in.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
