package com.privira.app.fragment;

import android.view.View;

/**
 * Navigation click that ends the hosting activity.
 */
final class CloseActivityListener implements View.OnClickListener {

    final TrainingTeachingListFragment2 fragment;

    CloseActivityListener(TrainingTeachingListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }

}
