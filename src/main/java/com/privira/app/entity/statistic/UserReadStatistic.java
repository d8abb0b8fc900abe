/*
 * Records one read or view event. Callers set the fields one by one, including an optional Geo for
 * the location, and the constructor fixes the topic. getKey derives an identifier from creation
 * time, user and topic only; dataId, from, to, duration and the other content fields do not affect
 * it.
 */
package com.privira.app.entity.statistic;

/**
 * Something the user read or viewed, from where to where, and for how long.
 */
public class UserReadStatistic extends BaseStatistic {

    private String userId;

    private String deviceId;

    private String appVersion;

    private String appType;

    private String os;

    private String topic;

    private long createTime;

    private String dataId;

    private String dataType;

    private String actionType;

    private String from;

    private String to;

    private String data;

    private String tags;

    private int duration;

    /**
     * Stays null unless setGeo is called.
     */
    private Geo geo;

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

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public UserReadStatistic() {
        // Fixed here because the class offers no setter for topic.
        topic = "topic-user-read";
    }

    @Override
    public String getKey() {
        // With createTime 7 and userId "u1", "7".hashCode() is 55 and the key is
        // "55-u1-topic-user-read". Two events by the same user with the same createTime get the
        // same key.
        return String.valueOf(createTime).hashCode() + "-" + userId + "-" + topic;
    }
}
