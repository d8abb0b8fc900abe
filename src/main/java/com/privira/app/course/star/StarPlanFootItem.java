/*
 * Footer row data: the course its comment actions open and the comment count shown.
 */
package com.privira.app.course.star;

import com.privira.app.entity.course.CourseEntity;

public class StarPlanFootItem {

    public CourseEntity course;

    public int commentCount;

}
