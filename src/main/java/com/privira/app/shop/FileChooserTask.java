/*
 * Permission callback for the chooser prepared in FTJBChromeClient.onShowFileChooser. Once storage
 * access is granted, it launches the prepared GET_CONTENT intent in a chooser under
 * REQUEST_FILE_CHOOSER. If access is refused, it answers the pending fragment.filePathCallback
 * with null so the page's file input is released.
 */
package com.privira.app.shop;

import android.content.Intent;

import com.privira.app.errors.ActionCallback;

final class FileChooserTask extends ActionCallback {

    // ------------------------------------------------------------------------
    // fields
    // ------------------------------------------------------------------------
    final FTJBChromeClient chromeClient;
    final Intent chooserIntent;

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------
    FileChooserTask(FTJBChromeClient chromeClient, Intent chooserIntent) {
        this.chromeClient = chromeClient;
        this.chooserIntent = chooserIntent;
    }

    // ------------------------------------------------------------------------
    // ActionCallback methods
    // ------------------------------------------------------------------------
    @Override
    public void onGranted() {
        // The pick is delivered to the fragment's onActivityResult with REQUEST_FILE_CHOOSER,
        // where the stored filePathCallback is waiting.
        chromeClient.fragment
                .startActivityForResult(
                        Intent.createChooser(chooserIntent, "File Chooser"),
                        FTJBWebViewFragment.REQUEST_FILE_CHOOSER);
    }

    @Override
    public void showPermissionError() {
        // super runs first so ActionCallback still shows its own permission error.
        super.showPermissionError();
        if (chromeClient.fragment.filePathCallback != null) {
            chromeClient.fragment.filePathCallback.onReceiveValue(null);
            // Clearing the slot after sending null stops the same callback from being answered a
            // second time.
            chromeClient.fragment.filePathCallback = null;
        }
    }
}
