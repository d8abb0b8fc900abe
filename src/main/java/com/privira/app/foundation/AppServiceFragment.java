/*
 * Platform fragment that owns a service container of request managers and helpers and drives it
 * through its own lifecycle: registered and attached in onCreate, started in onStart, stopped in
 * onStop and destroyed in onDestroy. Callers reach the main request manager through
 * getSpiceManager and the session store through the host BaseActivity, which onAttach requires.
 */
package com.privira.app.foundation;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.octo.android.robospice.SpiceManager;
import com.privira.foundation.ui.SpiceBitmapLoader;
import com.privira.app.service.BitmapService;
import com.privira.app.service.FitTimeService;
import com.privira.app.service.misc.ErrorHandlingRequestListener;
import com.privira.app.service.share.OpenPlatformService;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.KeyValueStore;

public class AppServiceFragment extends Fragment {

    public static final String FIT_TIME_SERVICE_KEY = FitTimeService.class.getCanonicalName();

    public static final String OPEN_PLATFORM_SERVICE_KEY = OpenPlatformService.class.getCanonicalName();

    public static final String BITMAP_SERVICE_KEY = BitmapService.class.getCanonicalName();

    public static final String API_SERVICE_KEY = SpiceBitmapLoader.class.getCanonicalName();

    public static final String ACTIVITY_HELPER_KEY = HtmlTagHandler.class.getCanonicalName();

    public final ApplicationServiceContainer serviceContainer = new ApplicationServiceContainer();

    /**
     * Built on first use by AppServiceFragmentErrorCallback and shared by every callback of this
     * fragment.
     */
    ErrorHandlingRequestListener errorHandlers;

    @Override
    public void onAttach(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            // Thrown before super.onAttach, so a wrong host fails before the fragment is attached.
            throw new AssertionError("BaseFragment should only be used inside BaseActivity");
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceContainer.register(FIT_TIME_SERVICE_KEY, new SpiceServiceHolder(FitTimeService.class));
        serviceContainer.register(BITMAP_SERVICE_KEY, new SpiceServiceHolder(BitmapService.class));
        // getService makes the bitmap holder create its SpiceManager now, not yet started; the
        // attach call below then starts it, because the holder sees an existing manager that is
        // not started.
        serviceContainer.register(API_SERVICE_KEY, new SpiceBitmapLoader((SpiceManager) serviceContainer.getService(BITMAP_SERVICE_KEY)));
        serviceContainer.register(OPEN_PLATFORM_SERVICE_KEY, new SpiceServiceHolder(OpenPlatformService.class));
        serviceContainer.register(ACTIVITY_HELPER_KEY, new HtmlTagHandler(getActivity()));
        // Attaches every service registered above to the activity; components registered after
        // this point are attached as soon as they are registered.
        serviceContainer.attach(getActivity());
    }

    public final SpiceManager getSpiceManager() {
        // Before onCreate nothing is registered under this key, so this returns null.
        return (SpiceManager) serviceContainer.getService(FIT_TIME_SERVICE_KEY);
    }

    public final KeyValueStore getSessionStore() {
        return ((BaseActivity) getActivity()).getDefaultHelper();
    }

    @Override
    public void onStart() {
        super.onStart();
        serviceContainer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        serviceContainer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceContainer.destroy();
    }

}
