/*
 * Rx subscriber that receives one course entity and pushes it into the course home fragment. It
 * stores the entity as the fragment's scheduled course and feeds it to the header along with the
 * progress captured at construction. It then shows the continue dialog if one is pending.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;

import rx.Subscriber;

final class CourseEntitySubscriber extends Subscriber<CourseEntity> {
    final CourseHomeFragment fragment;
    final CourseProgressEntity progress;

    CourseEntitySubscriber(CourseHomeFragment fragment, CourseProgressEntity progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only printed; the fragment's course state is left as it was.
        throwable.printStackTrace();

    }

    @Override
    public void onNext(CourseEntity courseEntity) {
        new StringBuilder().append("getCourseById() called with: courseEntity = [").append(courseEntity).append("]");
        fragment.scheduledCourse = courseEntity;
        // The header view holder may not exist yet, in which case only scheduledCourse is updated.
        if (fragment.headerViewHolder != null) {
            fragment.headerViewHolder.setCourseData(courseEntity, progress.workoutProgress(), progress.startTime());
        }
        // The dialog appears only when a continue was requested and the fragment is currently
        // visible.
        if (fragment.continuePending && fragment.isVisible()) {
            fragment.showContinueDialog();
        }
    }
}
