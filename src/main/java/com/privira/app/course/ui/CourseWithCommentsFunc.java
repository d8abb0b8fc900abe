/*
 * Combines a course and its comment wrapper into the course alone, recording both on the
 * fragment's footer item along the way. When the wrapper is null, the footer keeps its previous
 * count and no comments are set.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.entity.course.CourseEntity;

import rx.functions.Func2;

final class CourseWithCommentsFunc implements Func2 {
    final StarPlanDayFragment fragment;

    CourseWithCommentsFunc(final StarPlanDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object course, Object comments) {
        CourseEntity courseEntity = (CourseEntity) course;
        CourseCommentWrap courseCommentWrap = (CourseCommentWrap) comments;
        this.fragment.footerItem.course = courseEntity;
        if (courseCommentWrap != null) {
            this.fragment.footerItem.commentCount = courseCommentWrap.getCount();
            StarPlanDayFragment.setComments(this.fragment, courseCommentWrap);
        }
        return courseEntity;
    }
}
