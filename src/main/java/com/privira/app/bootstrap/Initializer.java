/*
 * Startup and maintenance hooks for third-party services: setup, hotfix install, logging and
 * upgrade checks.
 */
package com.privira.app.bootstrap;

import android.app.Application;

public interface Initializer {

    void init(final Application app);

    void installHotfix(Object altPatchInfo);

    void logInfo(String tag, String content);

    void checkUpgrade(boolean isManual, boolean isSilence);

}
