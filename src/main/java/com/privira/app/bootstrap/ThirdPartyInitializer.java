/*
 * Sets up analytics and crash reporting for the application, tagging both with the APK channel,
 * and routes hotfix, logging and upgrade calls to the same crash and upgrade library.
 */
package com.privira.app.bootstrap;

import android.app.Application;
import android.util.Log;

import com.privira.app.event.EventPoster;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.ApkChannelReader;
import com.privira.app.util.ProfileSession;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public final class ThirdPartyInitializer extends AppInitializer {

    @Override
    public final void installHotfix(Object altPatchInfo) {
        Beta.installTinker(altPatchInfo);
    }

    @Override
    public final void init(final Application app) {
        // Falls back to dev when no channel is found; the same value tags analytics, the Bugly
        // strategy and crash reports.
        String umengChannel = ApkChannelReader.getChannelOrDefault(app, "", "dev");
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(app, "YOUR_UMENG_APP_KEY", umengChannel));
        Log.i("BuildVariantImpl", "onCreate: " + umengChannel);
        Bugly.setIsDevelopmentDevice(app, false);
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(umengChannel);
        Bugly.init(app, "YOUR_BUGLY_APP_ID", false, strategy);
        // From here on, every activity's resume and pause is reported to analytics.
        app.registerActivityLifecycleCallbacks(new UmengLifecycleCallbacks(ThirdPartyInitializer.this));
        // With automatic upgrade checks off, upgrades are looked for only through checkUpgrade.
        Beta.autoCheckUpgrade = false;
        CrashReport.setAppChannel(app, umengChannel);
        FitTimeApplication.getContext();
        // A user who is already signed in is tagged right away; later sign-ins are handled by the
        // registered BuglyUserIdSync.
        if (AccountManager.getInstance().hasAccessToken()) {
            CrashReport.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }
        EventPoster.register(new BuglyUserIdSync(ThirdPartyInitializer.this));
    }

    @Override
    public final void checkUpgrade(boolean manual, boolean silence) {
        Beta.checkUpgrade(manual, silence);
    }

    @Override
    public final void logInfo(String tag, String msg) {
        BuglyLog.i(tag, msg);
    }

}
