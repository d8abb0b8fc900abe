package com.privira.app.util;

import com.privira.app.entity.VersionEntity;

/**
 * Told that the server offers a newer version; force means the old one may not be used further.
 */
public interface VersionUpdateListener {

    void onUpdateAvailable(VersionEntity version, boolean force);
}
