/*
 * Application logic loaded through Tinker. onBaseContextAttached installs MultiDex and the hotfix,
 * and onCreate runs init and then AppInitializer. init stores the application context and this
 * instance in static fields and hands the context to app-wide singletons. It then sets up the
 * DBFlow database, the push SDK and the statistics uploader's preferences. The static getters
 * return null until init has run.
 */
package com.privira.app.foundation;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.webkit.CookieSyncManager;

import com.igexin.sdk.PushManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.privira.app.bootstrap.AppInitializer;
import com.privira.app.bootstrap.Initializer;
import com.privira.app.errors.SubscribeComposer;
import com.privira.app.errors.RequestManager;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.BadgeRenderer;
import com.privira.app.util.NetworkState;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.TextSpans;
import com.privira.app.util.statistic.StatisticUploader;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class FitTimeApplication extends DefaultApplicationLike {

    private static final String TAG = "FitTimeApplication";

    private static RequestManager mGlobalRxManager;
    private static Context        context;
    private static FitTimeApplication instance;

    private Initializer mBuildVariant;

    public FitTimeApplication(Application application, int tinkerFlags,
                              boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                              long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();

        AppInitializer.getInstance().init(getApplication());
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex goes in first, before the hotfix install or anything else that may load classes
        // from secondary dex files.
        MultiDex.install(base);

        AppInitializer.getInstance().installHotfix(this);
    }

    /**
     * Application.registerActivityLifecycleCallbacks exists from API level 14, hence the target
     * annotation.
     */
    @TargetApi(14) public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    public void init() {
        context = getApplication();
        instance = this;
        // One request manager for the whole process, read through getGlobalRxManager.
        mGlobalRxManager = new SubscribeComposer();
        CookieSyncManager.createInstance(context);
        ScreenMetrics.INSTANCE.context = context;
        BadgeRenderer.INSTANCE.init(context);
        ProfileSession.INSTANCE.context = context;
        NetworkState.INSTANCE.context = context;
        TextSpans.INSTANCE.mContext = context;
        // AppPreferences must have its context before getDefaultPrefs is called below.
        AppPreferences.INSTANCE.context = context;

        com.raizlabs.android.dbflow.config.FlowConfig.Builder dbBuilder = new com.raizlabs.android.dbflow.config.FlowConfig.Builder(context);
        // DBFlow needs FlowManager.init before any database access.
        FlowManager.init(new com.raizlabs.android.dbflow.config.FlowConfig(dbBuilder));

        initializeGlobalService();

        StatisticUploader statisticUploader = StatisticUploader.getInstance();
        statisticUploader.context = context;
        // The uploader gets two preference sources: the default preferences for uploads and a
        // private statistics file for reading.
        statisticUploader.uploadPrefs = AppPreferences.INSTANCE.getDefaultPrefs();
        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.ensureContext();
        statisticUploader.readPrefs = preferences.context.getSharedPreferences("privira.user.statistic", Context.MODE_PRIVATE);

    }

    /**
     * Initialize global services
     */
    private void initializeGlobalService() {
        PushManager.getInstance().initialize(getApplication());
    }

    public static RequestManager getGlobalRxManager() {
        return mGlobalRxManager;
    }

    public static Context getContext() {
        return context;
    }

    public static FitTimeApplication getApplicationLike() {
        return instance;
    }

    public void checkUpdate(boolean automatic, boolean silent) {
        // Update checks and logging both do nothing while mBuildVariant is null.
        if(mBuildVariant!=null) {
            mBuildVariant.checkUpgrade(automatic, silent);
        }
    }

    public void log(String tag, String msg) {
        if(mBuildVariant!=null) {
            mBuildVariant.logInfo(tag, msg);
        }
    }

}
