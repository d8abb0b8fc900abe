/*
 * Shows the splash screen and an optional channel launch banner, then hands off to the next
 * screen. onCreate reads the APK channel and, when assets/channels has an entry for it, loads that
 * channel's banner through the bitmap SpiceManager; it also logs out a profile with no name,
 * reports the launch and calls DietStatusChecker. The first window focus schedules
 * LoadArticleReadRunnable one second later, and onArticleReadLoaded is the callback that moves on
 * through startNextActivity.
 */
package com.privira.app.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.diet.DietStatusChecker;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.ApkChannelReader;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;
import com.privira.foundation.io.BitmapRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends BaseActivity {

    private boolean started;

    /**
     * Picks WelcomeActivity on first launch and NewMainActivity otherwise, then sends it through a
     * one-shot PendingIntent; a cancelled send is ignored and the splash still finishes.
     */
    static void startNextActivity(SplashActivity activity) {
        List<Intent> intents = new ArrayList<>();
        if (WelcomeActivity.isFirstLaunch(activity)) {
            intents.add(WelcomeActivity.createIntent(activity));
        } else {
            intents.add(NewMainActivity.newIntent(activity));
        }
        try {
            PendingIntent.getActivities(activity, 1, intents.toArray(new Intent[intents.size()]),
                    PendingIntent.FLAG_ONE_SHOT).send();
        } catch (PendingIntent.CanceledException e) {
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Any failure while reading the channel or listing the assets is swallowed, so the splash
        // simply shows no banner.
        try {
            String channel = ApkChannelReader.getChannelOrDefault(this, "", "dev");

            List<String> possibleChannels = Arrays.asList(getResources().getAssets().list("channels"));

            if (possibleChannels.contains(channel)) {

                SpiceManager bitmapSpiceManager = (SpiceManager) serviceRegistry.getService(BITMAP_SERVICE_NAME);
                BitmapRequest request = new BitmapRequest("assets://channels/" + channel + "/launch_banner.png");
                SplashPromotionListener listener = new SplashPromotionListener(this);
                bitmapSpiceManager.execute(request, listener);

            }

        } catch (Exception e) {
            
        }

        // A stored profile without a name is treated as an unfinished sign-in and logged out.
        if (TextUtils.isEmpty(ProfileSession.INSTANCE.getProfile().getName())) {
            LoginHelper.logout();
        }

        StatisticReporter.reportLaunch(this);

        DietStatusChecker.isDietOpen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // started stops later focus changes from scheduling the runnable again, which would
        // otherwise start the next activity more than once.
        if (!started) {
            new Handler().postDelayed(new LoadArticleReadRunnable(this), 1000);

            started = true;
        }

    }

    final void onArticleReadLoaded() {
        startNextActivity(this);
    }

}
