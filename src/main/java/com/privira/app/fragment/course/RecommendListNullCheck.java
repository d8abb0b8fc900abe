package com.privira.app.fragment.course;

import com.privira.app.entity.course.CourseEntity;

import java.util.List;

final class RecommendListNullCheck implements rx.c.f<List<CourseEntity>, Boolean>{
    final CourseListFragment fragment;

    RecommendListNullCheck(CourseListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public final Boolean a(List<CourseEntity> courseEntities) {
        return courseEntities!=null;
    }
}
