/*
 * Navigation click handler for TrainingVideoCollectionFragment that finishes the hosting activity;
 * getActivity() is dereferenced, so the fragment must be attached.
 */
package com.privira.app.fragment;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {

    final TrainingVideoCollectionFragment fragment;

    CloseActivityListener(TrainingVideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }

}
