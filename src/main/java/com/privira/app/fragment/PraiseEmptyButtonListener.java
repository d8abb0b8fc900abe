/*
 * Empty-view button handler for praise notifications. It starts LocalAlbumActivity, sets the host
 * activity's result to RESULT_OK, and then triggers the host's back handling.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.view.View;

import com.privira.app.activity.LocalAlbumActivity;

final class PraiseEmptyButtonListener implements View.OnClickListener {
    final PraiseNotificationFragment fragment;

    PraiseEmptyButtonListener(PraiseNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(LocalAlbumActivity.newIntent(fragment.getActivity()));
        // The result is set before onBackPressed, so it is already in place if the back press
        // finishes the host.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().onBackPressed();
    }
}
