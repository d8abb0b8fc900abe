/*
 * Records use of a course or media item through setters alone, and getKey combines creation time,
 * user and topic into an identifier. Unlike the other statistics here it has no constructor, so
 * the topic is whatever setTopic last stored.
 */
package com.privira.app.entity.statistic;

/**
 * 使用课程数据: a course or media item the user used.
 */
public class UserUseCourseStatistic extends BaseStatistic {

    private String userId;

    private String deviceId;

    private String appVersion;

    private String appType;

    private String os;

    private String topic;

    private long createTime;

    private String dataId;

    private String dataType;

    private String activeType;

    private String sourceType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Call this before getKey; the field has no default, so otherwise the key ends in "null".
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getKey() {
        // Same form as the sibling records: createTime 9 hashes as "9" to 57, so userId "u1" and
        // topic "t" give "57-u1-t".
        return String.valueOf(createTime).hashCode() + "-" + userId + "-" + topic;
    }
}
