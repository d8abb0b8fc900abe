/*
 * Receives the result of a cache-clearing request started from the settings screen and reports
 * completion to the user.
 */
package com.privira.app.fragment;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;

/*package*/
final class ClearCacheRequestListener implements RequestListener {

    final SettingFragment fragment;

    ClearCacheRequestListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The result value is ignored. Any success shows the done toast and then calls the
        // fragment's clearCaches.
        Toast.makeText(fragment.getActivity(), R.string.setting_clear_cache_done, Toast.LENGTH_LONG).show();
        fragment.clearCaches();
    }

    /**
     * Failures are dropped: no toast appears and clearCaches is not called.
     */
    @Override
    public final void onRequestFailure(SpiceException exception) {
    }

}
