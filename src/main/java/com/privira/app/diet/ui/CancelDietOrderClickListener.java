/*
 * Dialog button handler that sends the cancel-diet-order request through the fragment's subscribe,
 * with CancelDietOrderCallback reporting success.
 */
package com.privira.app.diet.ui;

import android.content.DialogInterface;

import com.privira.app.diet.DietApi;

final class CancelDietOrderClickListener implements DialogInterface.OnClickListener {
    final DietDetailFragment fragment;

    CancelDietOrderClickListener(DietDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any dialog button routed here triggers the cancel.
        fragment.subscribe(DietApi.getMallApi().cancelDietOrder(),
                new CancelDietOrderCallback(this,
                        fragment.getActivity()));
    }
}
