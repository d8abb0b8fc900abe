/*
 * Turns a tap on a progress-bar block into a broadcast that carries the tapped block's index in
 * the played-set-count extra, asking the order side to play that set.
 */
package com.privira.app.fragment.course;

import android.content.Intent;

import com.privira.app.view.IndexCallback;

final class PlayBlockClickListener implements IndexCallback {

    final CoursePlayManualFragment fragment;

    PlayBlockClickListener(CoursePlayManualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIndexChanged(int value) {
        Intent intent = new Intent("com.privira.app.action.play.specifid,action.set");
        intent.putExtra("com.privira.app.has.played.set.count", value);
        fragment.getActivity().sendBroadcast(intent);
    }

}
