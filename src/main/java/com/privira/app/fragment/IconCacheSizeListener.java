/*
 * Shows the measured size of the icon cache on the settings screen once a background size request
 * finishes.
 */
package com.privira.app.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.foundation.util.FormatUtils;

/*package*/
final class IconCacheSizeListener implements RequestListener {

    final SettingFragment fragment;

    IconCacheSizeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The request must deliver a Long, or the cast throws ClassCastException. Failures leave
        // the label unchanged.
        Long size = (Long) result;
        fragment.setting_icon_cache.setText(FormatUtils.formatFileSize(size));
    }

    @Override
    public final void onRequestFailure(SpiceException exception) {
    }

}
