package com.privira.app.util;

/**
 * Receives notifications from loadImageWithCallback; onLoadStart comes before the request is
 * built, then onLoadSuccess or onLoadFailed once the image is in the view or has failed.
 */
public interface LoadCallback {

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();
}
