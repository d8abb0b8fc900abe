/*
 * Records a visit to a page, filled field by field through setters. The constructor fixes the
 * topic, and getKey joins the creation time, user and topic into one identifier.
 */
package com.privira.app.entity.statistic;

/**
 * 前往页面数据: a page the user went to.
 */
public class UserPageLinkStatistic extends BaseStatistic {

    private String userId;

    private String deviceId;

    private String appVersion;

    private String appType;

    private String os;

    private String topic;

    private long createTime;

    private String pageNo;

    private String sessionId;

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

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserPageLinkStatistic() {
        // No setter exists for topic, so it stays this constant for every instance.
        topic = "topic-user-pagelink";
    }
    
    @Override
    public String getKey() {
        // createTime 0 gives the text "0", whose hash is 48, so user "u1" yields
        // "48-u1-topic-user-pagelink". pageNo and sessionId do not enter the key.
        return String.valueOf(createTime).hashCode() + "-" + userId + "-" + topic;
    }
}
