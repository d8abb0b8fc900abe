/*
 * Merges a loaded course and its comment page into shared state on StarPlanCourseFragment, then
 * passes the course on unchanged.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.entity.course.CourseEntity;

import java.util.List;

final class CourseCommentZipper implements rx.functions.Func2 {
    final StarPlanCourseFragment fragment;

    CourseCommentZipper(StarPlanCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object course, Object comments) {
        CourseEntity courseEntity = (CourseEntity) course;
        CourseCommentWrap courseCommentWrap = (CourseCommentWrap) comments;
        // Clearing first drops comments from an earlier load, so a reload does not stack old and
        // new comments.
        this.fragment.comments.clear();
        this.fragment.footerItem.course = courseEntity;
        if (courseCommentWrap != null) {
            this.fragment.footerItem.commentCount = courseCommentWrap.getCount();
            List<CourseCommentEntity> result = courseCommentWrap.getResult();
            if (result != null) {
                // Keeps at most the first three comments: five results take subList(0, 3), two
                // take subList(0, 2), and an empty list adds nothing.
                this.fragment.comments.addAll(result.subList(0, Math.min(3, result.size())));
            }
        }
        return courseEntity;
    }
}
