/*
 * Answers whether the diet feature is open from a per-user preference flag. When the flag is unset
 * it returns false at once and starts a request on the io scheduler. DietOpenCallback stores that
 * request's result, so a later call may return true.
 */
package com.privira.app.diet;

import android.content.Context;
import android.content.SharedPreferences;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.UserPreferences;

public final class DietStatusChecker {
    public static boolean isDietOpen() {
        boolean open = false;

        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.ensureContext();
        // The same UserPreferences object is handed to DietOpenCallback, so the flag is written
        // where this method reads it.
        SharedPreferences preferences =
                new UserPreferences(appPreferences.context.getSharedPreferences("privira.diet", Context.MODE_PRIVATE));
        if (preferences.getBoolean("is_diet_open", false)) {
            open = true;

        } else {
            // Fetch the flag in the background; the result is stored for later calls
            FitTimeApplication.getGlobalRxManager().subscribe(
                    (rx.Observable) DietApi.getMallApi().isDietOpen()
                            .subscribeOn(rx.schedulers.Schedulers.io()), new DietOpenCallback(preferences));
        }

        return open;
    }
}
