// Stand-in for Tencent Tinker (com.tencent.tinker:tinker-android-loader), which is not served:
// loads no patch; it creates the named ApplicationLike by reflection and hands it the lifecycle.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public abstract class TinkerApplication extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private DefaultApplicationLike applicationLike;

    /**
     * The loaderClassName argument is ignored here, whereas Tinker uses it to create the loader
     * that tries the patch, and hands that loader's result intent to the delegate in place of the
     * empty Intent passed below.
     */
    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    private synchronized DefaultApplicationLike ensureDelegate() {
        if (applicationLike == null) {
            try {
                applicationLike = (DefaultApplicationLike) Class.forName(delegateClassName, false, getClassLoader())
                        .getConstructor(Application.class, int.class, boolean.class, long.class, long.class, Intent.class)
                        .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, SystemClock.elapsedRealtime(),
                                System.currentTimeMillis(), new Intent());
            } catch (Exception e) {
                throw new IllegalStateException("cannot create ApplicationLike " + delegateClassName, e);
            }
        }
        return applicationLike;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ensureDelegate().onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ensureDelegate().onCreate();
    }
}
