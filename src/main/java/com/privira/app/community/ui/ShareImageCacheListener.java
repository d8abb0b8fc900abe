/*
 * Receives the outcome of the share image download that ShareTemplateRequestListener starts. Both
 * callbacks have empty bodies, so neither success nor failure changes any state.
 */
package com.privira.app.community.ui;

final class ShareImageCacheListener implements com.octo.android.robospice.request.listener.RequestListener {

    final ShareTemplateRequestListener listener;

    ShareImageCacheListener(ShareTemplateRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRequestSuccess(Object o) {

    }

    @Override
    public final void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException spiceException) {

    }
}
