/*
 * Empty-view button handler that launches the training teaching list and then calls onBackPressed
 * on the same activity.
 */
package com.privira.app.fragment;

import android.view.View;

import com.privira.app.activity.course.TrainingTeachingListActivity;

final class TrainingListButtonListener implements View.OnClickListener {

    final TrainingVideoCollectionFragment fragment;

    TrainingListButtonListener(TrainingVideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TrainingTeachingListActivity.launch(fragment.getActivity());
        fragment.getActivity().onBackPressed();
    }

}
