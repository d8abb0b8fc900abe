/*
 * Click handler for the empty board card that opens the customized course screen only through
 * LoginHelper.runIfLoggedIn, handing it a task that starts the activity.
 */
package com.privira.app.view.course;

import android.view.View;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.LoginHelper;

final class EmptyViewClickListener implements View.OnClickListener {

    final CourseBoardEmptyView boardView;

    EmptyViewClickListener(CourseBoardEmptyView boardView) {
        this.boardView = boardView;
    }

    @Override
    public final void onClick(View v) {
        // The card's context is cast to BaseActivity to reach its fragment manager, so the card
        // must be created inside such an activity.
        LoginHelper.runIfLoggedIn(((BaseActivity) boardView.getContext()).getSupportFragmentManager(), new StartCustomizedCourseTask(this));
    }

}
