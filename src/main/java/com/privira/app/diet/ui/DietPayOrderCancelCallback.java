/*
 * Handles a successful diet-order cancellation. It shows a toast and posts an empty diet status
 * event. Unless the fragment sits under a DietHomeFragment, it then finishes the host activity
 * with RESULT_OK.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.content.Context;

import com.privira.app.diet.DietResultCallback;
import com.privira.app.event.DietStatusEvent;
import com.privira.app.util.ToastHelper;

final class DietPayOrderCancelCallback extends DietResultCallback<Void> {
    final DietPayOrderFragment fragment;

    DietPayOrderCancelCallback(final DietPayOrderFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Invoked when the operation succeeded.
     */
    @Override
    public final void onSuccess() {
        ToastHelper.showToast(fragment.getActivity(), "取消成功");
        // The event is posted before the parent check, so it goes out whether or not the activity
        // closes.
        DietStatusEvent.postEmpty();
        // Only close the hosting activity when not embedded in the diet home screen.
        if (!(fragment.getParentFragment() instanceof DietHomeFragment)) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
}
