/*
 * Central access point for the app's named SharedPreferences files, held in a single enum
 * instance. Each getter first fills the context lazily from the application context and then opens
 * a private preference file. Several files are wrapped so their keys are scoped to the current
 * user (UserPreferences) or their ints are read with the login-aware lookup
 * (LoginAwarePreferences). markOnce builds a run-once flag on the default file.
 */
package com.privira.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privira.app.foundation.FitTimeApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum AppPreferences {
    INSTANCE;

    public Context context;

    public SharedPreferences sharedPrefs;

    public SharedPreferences.Editor editor;

    public List<String> stringList;

    public final SharedPreferences getDefaultPrefs() {
        ensureContext();
        return context.getSharedPreferences("privira.default", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getUserPrefs() {
        ensureContext();
        return context.getSharedPreferences("privira.user.default", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getCourseSoundPrefs() {
        ensureContext();
        // Wrapped so every key is stored with the current user id in front of it.
        return new UserPreferences(context.getSharedPreferences("privira.course.sound", Context.MODE_PRIVATE));
    }

    public final SharedPreferences getCourseStatusPrefs() {
        ensureContext();
        // Wrapped so getInt prefers a value that was stored while signed in.
        return new LoginAwarePreferences(context.getSharedPreferences("privira.course.status", Context.MODE_PRIVATE));
    }

    public final SharedPreferences getPublishSelectPrefs() {
        ensureContext();
        return new UserPreferences(context.getSharedPreferences("privira.media.publish.select.state", Context.MODE_PRIVATE));
    }

    public final SharedPreferences getProfilePrefs() {
        ensureContext();
        return new UserPreferences(context.getSharedPreferences("privira.view.user.profile", Context.MODE_PRIVATE));
    }

    /**
     * Returns a fresh mutable set on every call, so callers never share one instance.
     */
    public static Set<String> newStringSet() {
        return new HashSet<>();
    }

    /**
     * Only a call that finds context null fetches it; later calls keep the stored one.
     */
    public final void ensureContext() {
        if (context == null) {
            context = FitTimeApplication.getContext();
        }
    }

    /**
     * The first call for a name finds false, writes true with a synchronous commit and returns
     * true. Later calls return false for as long as the flag stays stored. Example:
     * markOnce("tip") gives true, then false.
     */
    public final boolean markOnce(String name) {
        if (!getDefaultPrefs().getBoolean(name, false)) {
            SharedPreferences.Editor editor = getDefaultPrefs().edit();
            editor.putBoolean(name, true);
            editor.commit();
            return true;
        }
        return false;
    }

}
