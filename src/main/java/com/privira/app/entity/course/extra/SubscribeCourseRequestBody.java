/*
 * Carries the dates and position sent when subscribing to a course: start time, reminder time,
 * last-update time and currentIndex. The four-argument constructor is the only one, so every
 * instance starts with all four values set, and the setters can replace any of them afterwards.
 */
package com.privira.app.entity.course.extra;

import java.util.Date;

public class SubscribeCourseRequestBody {

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * 上次更新时间
     */
    private Date updateTimestamp;

    /**
     * 课程开始时间
     */
    private Date startTime;
    /**
     * 课程提醒时间
     */
    private Date notificationTime;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(Date notificationTime) {
        this.notificationTime = notificationTime;
    }

    /**
     * Stored as given, with no range check, so a negative index is kept as is.
     */
    private int currentIndex;

    /**
     * Constructs a new instance using the given property definition.
     */
    public SubscribeCourseRequestBody(Date startTime, Date notificationTime, Date updateTimestamp, int currentIndex) {
        // The Date references are stored without copying, so a caller that later mutates a Date it
        // passed in also changes this body.
        this.startTime = startTime;
        this.notificationTime = notificationTime;
        this.updateTimestamp = updateTimestamp;
        this.currentIndex = currentIndex;
    }
}
