/*
 * Click handler for the next board card that builds a customized course activity intent with the
 * value 2 and starts it from the card's context.
 */
package com.privira.app.view.course;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.CustomizedCourseActivity;

final class NextViewClickListener implements View.OnClickListener {

    final CourseBoardNextView boardView;

    NextViewClickListener(CourseBoardNextView boardView) {
        this.boardView = boardView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = CustomizedCourseActivity.createIntent(boardView.getContext(), 2);
        boardView.getContext().startActivity(intent);
    }

}
