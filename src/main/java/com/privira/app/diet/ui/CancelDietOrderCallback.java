/*
 * Handles a successful cancel-order reply by showing a success toast on the fragment's activity
 * and then posting a diet status event.
 */
package com.privira.app.diet.ui;

import android.content.Context;

import com.privira.app.R;
import com.privira.app.diet.DietResultCallback;
import com.privira.app.event.DietStatusEvent;
import com.privira.app.util.ToastHelper;

final class CancelDietOrderCallback extends DietResultCallback<Void> {

    final CancelDietOrderClickListener listener;

    CancelDietOrderCallback(CancelDietOrderClickListener listener,
                            Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        ToastHelper.showToastFromResource(listener.fragment.getActivity(),
                R.string.cancel_diet_plan_success);
        // Posted after the toast, so any DietStatusEvent subscriber learns that the order status
        // has changed.
        DietStatusEvent.postWithStatus();
    }
}
