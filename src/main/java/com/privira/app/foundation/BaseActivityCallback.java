/*
 * Completion listener that calls onPostLoad on the BaseActivity it was created for when its onDone
 * fires.
 */
package com.privira.app.foundation;

import com.privira.app.listener.OnDoneListener;

final class BaseActivityCallback implements OnDoneListener {

    final BaseActivity activity;

    BaseActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.onPostLoad();
    }

}
