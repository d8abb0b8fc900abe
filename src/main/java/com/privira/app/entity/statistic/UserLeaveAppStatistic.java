/*
 * Describes one leave-app event as a write-only record: callers fill it through setters, and the
 * constructor fixes the topic. getKey builds an identifier from the creation time, user and topic.
 */
package com.privira.app.entity.statistic;

/**
 * 离开应用数据: where and how the user left the app.
 */
public class UserLeaveAppStatistic extends BaseStatistic {

    private String userId;

    private String deviceId;

    private String appVersion;

    private String appType;

    private String os;

    private String topic;

    private long createTime;

    private String dataId;

    private String quitWay;

    private String position;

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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setQuitWay(String quitWay) {
        this.quitWay = quitWay;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public UserLeaveAppStatistic() {
        // There is no setter for topic, so every instance reports under this one fixed topic.
        topic = "topic-user-leaveapp";
    }
    
    @Override
    public String getKey() {
        // Only the hash of the time's decimal text enters the key. For createTime 5 and userId
        // "u1", "5" hashes to 53, giving "53-u1-topic-user-leaveapp"; a null userId shows as
        // "null".
        return String.valueOf(createTime).hashCode() + "-" + userId + "-" + topic;
    }
}
