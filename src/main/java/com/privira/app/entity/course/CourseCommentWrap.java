package com.privira.app.entity.course;

import java.util.List;

/**
 * One page of a course's comments with the total comment count.
 */
public class CourseCommentWrap {

    private int count;

    private List<CourseCommentEntity> result;

    public int getCount() {
        return count;
    }

    public List<CourseCommentEntity> getResult() {
        return result;
    }
}
