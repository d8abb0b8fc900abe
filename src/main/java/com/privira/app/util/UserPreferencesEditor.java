/*
 * Write side of the per-user preference scheme: each put and remove puts the current user's id in
 * front of the key before staging the change on the wrapped editor. Every method returns this
 * wrapper, so chained calls keep the prefixing. commit and apply save all staged changes at once.
 */
package com.privira.app.util;

import android.content.SharedPreferences;

import java.util.Set;

public final class UserPreferencesEditor implements SharedPreferences.Editor {

    SharedPreferences.Editor delegate;

    /**
     * Needed by clear, which lists the file's current keys through it.
     */
    final UserPreferences owner;

    public UserPreferencesEditor(UserPreferences owner, SharedPreferences.Editor delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override public final SharedPreferences.Editor putString(String key, String value) {
        // The id is read on each call, so changes staged before and after a user switch land under
        // different prefixes.
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.putString(userKey, value);
        return this;
    }

    @Override public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.putStringSet(userKey, values);
        return this;
    }

    @Override public final SharedPreferences.Editor putInt(String key, int value) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.putInt(userKey, value);
        return this;
    }

    @Override public final SharedPreferences.Editor putLong(String key, long value) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.putLong(userKey, value);
        return this;
    }

    @Override public final SharedPreferences.Editor putFloat(String key, float value) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.putFloat(userKey, value);
        return this;
    }

    @Override public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.putBoolean(userKey, value);
        return this;
    }

    @Override public final SharedPreferences.Editor remove(String key) {
        String userKey = ProfileSession.INSTANCE.getProfile().getUserId() + key;
        delegate.remove(userKey);
        return this;
    }

    @Override public final SharedPreferences.Editor clear() {
        // Removes only the current user's keys; other users' values in the file stay.
        String prefix = ProfileSession.INSTANCE.getProfile().getUserId();
        // Scans only keys already saved in the file, so entries staged but not yet committed in
        // this editor are not removed. Example: for user "42", saved keys "42theme" and "7theme"
        // leave only "7theme" after commit.
        for (String userKey : owner.getAll().keySet()) {
            if (userKey.startsWith(prefix)) {
                delegate.remove(userKey);
            }
        }
        return this;
    }

    @Override public final boolean commit() {
        return delegate.commit();
    }

    @Override public final void apply() {
        delegate.apply();
    }
}
