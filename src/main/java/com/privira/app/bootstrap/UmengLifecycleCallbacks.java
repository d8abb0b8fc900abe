/*
 * Forwards each activity's resume and pause to Umeng analytics, giving it a paired start and end
 * for every screen the app shows.
 */
package com.privira.app.bootstrap;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

final class UmengLifecycleCallbacks extends SimpleActivityLifecycleCallbacks {

    UmengLifecycleCallbacks(final ThirdPartyInitializer owner) {
        this.owner = owner;
    }
    final ThirdPartyInitializer owner;

    @Override
    public final void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
    }


}
