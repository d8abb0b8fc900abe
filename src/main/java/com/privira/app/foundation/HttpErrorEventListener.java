/*
 * Integer-event subscriber that shows the activity's cannot-use-app layout when the event value is
 * 451 and ignores every other value.
 */
package com.privira.app.foundation;

import com.privira.app.event.IntEvent;
import com.privira.app.event.IntSubscriber;

final class HttpErrorEventListener extends IntSubscriber {

    final BaseActivity activity;

    HttpErrorEventListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(IntEvent event) {
        if (event.value == 451) {
            activity.showCannotUseAppLayout();
        }
    }

}
