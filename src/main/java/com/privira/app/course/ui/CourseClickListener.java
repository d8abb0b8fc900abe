/*
 * Callback handed a single CourseEntity when a course is clicked.
 */
package com.privira.app.course.ui;

import com.privira.app.entity.course.CourseEntity;

public interface CourseClickListener {
    void onClick(CourseEntity courseEntity);
}
