/*
 * Runnable the empty card's listener passes to the login check; when run it starts the customized
 * course activity with the value 1, from the card's context reached through that listener.
 */
package com.privira.app.view.course;

import android.content.Intent;

import com.privira.app.activity.CustomizedCourseActivity;

final class StartCustomizedCourseTask implements Runnable {

    final EmptyViewClickListener listener;

    StartCustomizedCourseTask(EmptyViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = CustomizedCourseActivity.createIntent(listener.boardView.getContext(), 1);
        listener.boardView.getContext().startActivity(intent);
    }

}
