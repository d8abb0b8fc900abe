/*
 * Reacts to diet status events for DietHomeFragment. An event that carries a status is shown at
 * once; an event with a null status makes the fragment fetch the status again.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.entity.DietStatus;
import com.privira.app.event.DietStatusEvent;
import com.privira.app.event.DietStatusSubscriber;

final class DietStatusEventListener extends DietStatusSubscriber {
    final DietHomeFragment fragment;

    DietStatusEventListener(DietHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(DietStatusEvent status_event) {
        DietHomeFragment fragment = this.fragment;
        DietStatus status = status_event.status;
        if (status != null) {
            fragment.showStatus(status);
        } else {
            fragment.loadStatus();
        }
    }
}
