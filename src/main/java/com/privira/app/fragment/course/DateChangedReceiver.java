/*
 * Broadcast receiver tied to the course home fragment; every broadcast it receives makes the
 * fragment run its empty-list check again, whatever the intent carries.
 */
package com.privira.app.fragment.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privira.app.util.DateUtils;

final class DateChangedReceiver extends BroadcastReceiver {
    final CourseHomeFragment fragment;

    DateChangedReceiver(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder().append("onReceive() date changed").append(DateUtils.getCalendar().getTime());
        fragment.isListEmpty();
    }
}
