/*
 * Keeps the crash reporter's user id in step with sign-in: an enabled ToggleEvent sets the id from
 * the current profile, and disabled events change nothing.
 */
package com.privira.app.bootstrap;

import com.privira.app.event.ToggleEvent;
import com.privira.app.event.ToggleSubscriber;
import com.privira.app.util.ProfileSession;
import com.tencent.bugly.crashreport.CrashReport;

final class BuglyUserIdSync extends ToggleSubscriber {

    BuglyUserIdSync(final ThirdPartyInitializer owner) {
        this.owner = owner;
    }
    final ThirdPartyInitializer owner;

    @Override
    public final void onEvent(ToggleEvent event) {
        if (event.enabled) {
            CrashReport.setUserId(ProfileSession.INSTANCE.getProfile().getUserId());
        }
    }

}
