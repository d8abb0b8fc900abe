/*
 * Loads the read-articles list from its own shared-preferences file into the AppPreferences
 * singleton, then tells the splash activity it is done. The prefs wrapper, its editor and the list
 * are all replaced on each run. Both the read-failure path and the normal path call
 * onArticleReadLoaded.
 */
package com.privira.app.activity;

import android.content.Context;

import com.privira.app.util.AppPreferences;
import com.privira.app.util.UserPreferences;

import java.util.ArrayList;
import java.util.Collections;

final class LoadArticleReadRunnable implements Runnable {

    final SplashActivity activity;

    LoadArticleReadRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.ensureContext();
        appPreferences.sharedPrefs = new UserPreferences(appPreferences.context.getSharedPreferences("privira.article.read", Context.MODE_PRIVATE));
        // The editor comes from the new wrapper, so the wrapper must be assigned first.
        appPreferences.editor = appPreferences.sharedPrefs.edit();
        appPreferences.stringList = new ArrayList();
        String string;
        try {
            string = appPreferences.sharedPrefs.getString("article_read_list", null);
        } catch (Exception ex) {
            // A failed read leaves all three fields null rather than half set.
            appPreferences.stringList = null;
            appPreferences.editor = null;
            appPreferences.sharedPrefs = null;
            this.activity.onArticleReadLoaded();
            return;
        }
        // The stored text is split on backticks, so "a`b`c" adds a, b and c; a null or empty value
        // leaves the list empty.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(string)) Collections.addAll(appPreferences.stringList, string.split("`"));
        this.activity.onArticleReadLoaded();
    }

}
