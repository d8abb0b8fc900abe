/*
 * In onFinished, subscribes CourseListFragment to a course load chosen by its type; null
 * subscribed lists are filtered out before reaching the subscriber classes.
 */
package com.privira.app.fragment.course;

import com.privira.app.course.CourseManager;
import com.privira.app.foundation.RefreshController;

final class CourseListRefreshTask extends RefreshController {

    final CourseListFragment fragment;

    CourseListRefreshTask(CourseListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        if (fragment.type == 0) {
            fragment.subscribe(
                    CourseManager.getInstance().loadSubscribedCourses(true).filter(new CustomListNullCheck(fragment)),
                    new CustomCourseSubscriber(fragment)
            );
        } else {
            // combineLatest waits until both sources have emitted, then re-merges whenever either
            // emits again, so the recommended list is rebuilt against the newest subscribed list;
            // recommendations are requested with true only while recommendCourses is empty.
            fragment.subscribe(
                    rx.Observable.combineLatest(
                            CourseManager.getInstance().loadSubscribedCourses(true).filter(new RecommendListNullCheck(fragment)),
                            CourseManager.getInstance().loadRecommendedCourses(fragment.recommendCourses.isEmpty()),
                            new CourseListMerger(fragment)
                    ), new RecommendCourseSubscriber(fragment)
            );
        }

    }
}
