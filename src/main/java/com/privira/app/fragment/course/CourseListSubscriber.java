/*
 * Sorts a loaded course list into the course home fragment. Each course typed schedule is loaded
 * into the header, every other course becomes a custom course, and the list items are then
 * rebuilt. On start it stops the paging listener's refresh and loads history; on finish it clears
 * the loading flag.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.errors.ActionSubscriber;

import java.util.List;

final class CourseListSubscriber extends ActionSubscriber<List<CourseEntity>> {

    final CourseHomeFragment fragment;

    CourseListSubscriber(CourseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<CourseEntity> courseEntities) {
        new StringBuilder().append("loadCourse() called with: courseEntities = [").append(courseEntities).append("]");
        // Custom courses and the schedule flag are reset first, so a reload never keeps entries
        // from the previous response.
        fragment.customCourses.clear();
        fragment.scheduleLoaded = false;
        for (CourseEntity entity : courseEntities) {
            // If several courses are typed schedule, each one is loaded in turn.
            if (entity.courseType().equals("schedule")) {
                fragment.scheduleLoaded = true;
                CourseHomeFragment.loadSchedule(fragment, entity, entity.courseProgress());
            } else {
                fragment.customCourses.add(entity);
            }
        }
        if (!fragment.scheduleLoaded && fragment.headerViewHolder != null) {
            // set header empty if no schedule
            fragment.headerViewHolder.clearData();
        }
        fragment.rebuildItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.pagingListener.stopRefreshing();
        fragment.loadHistory();
    }

    @Override
    public void onFinish() {
        fragment.loadingCourses = false;
    }

}
