/*
 * Model for a sync table row that pairs one course progress record with a user; userId is
 * inherited from UserRelatedModel.
 */
package com.privira.app.entity.course;

public class CourseProgressSync extends UserRelatedModel{

    private CourseProgressEntity courseProgress;

    public CourseProgressEntity getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(CourseProgressEntity courseProgress) {
        this.courseProgress = courseProgress;
    }

}
