/*
 * Sends the course subscription when the confirm button is pressed and reports the result through
 * SubscribeResultSubscriber.
 */
package com.privira.app.course.ui;

import android.content.DialogInterface;

import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.DateUtils;

final class SubscribeConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    final CourseEntity courseEntity;
    final Runnable onSuccess;

    SubscribeConfirmClickListener(BaseFragment fragment, CourseEntity courseEntity, Runnable onSuccess) {
        this.fragment = fragment;
        this.courseEntity = courseEntity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request body takes DateUtils.today().getTime() as its time, with the first two
        // fields null and the last 0; the fragment's subscribe ties the request to the result
        // subscriber.
        this.fragment.subscribe(CourseManager.getInstance().subscribeCourse(this.courseEntity, new SubscribeCourseRequestBody(null, null, DateUtils.today().getTime(), 0)), new SubscribeResultSubscriber(this.fragment.getContext(), this.onSuccess));
    }
}
