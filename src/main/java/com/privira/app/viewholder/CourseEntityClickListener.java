/*
 * Declares a single method that hands a course entity to whoever implements it.
 */
package com.privira.app.viewholder;

import com.privira.app.entity.course.CourseEntity;

/**
 * 课程选择结果回调
 */
public interface CourseEntityClickListener {
    void onClick(CourseEntity course);
}
