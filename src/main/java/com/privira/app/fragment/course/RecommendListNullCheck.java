/*
 * Filter on the subscribed-courses source of the recommended load: null lists never reach
 * combineLatest, so CourseListMerger always receives a list to exclude.
 */
package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;

import java.util.List;

final class RecommendListNullCheck implements rx.functions.Func1<List<CourseEntity>, Boolean>{
    final CourseListFragment fragment;

    RecommendListNullCheck(CourseListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final Boolean call(List<CourseEntity> courseEntities) {
        return courseEntities!=null;
    }
}
