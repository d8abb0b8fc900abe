/*
 * Application class that starts Tinker, passing the flags, FitTimeApplication as the delegate,
 * Tinker's loader class and the verify flag.
 */
package com.privira.app.foundation;

import com.tencent.tinker.loader.app.TinkerApplication;

@SuppressWarnings("unused")
public class TinkerLoaderApplication extends TinkerApplication {

    public TinkerLoaderApplication() {
        super(7,
                FitTimeApplication.class.getName(),
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

}
