/*
 * Records one view of a mall page: who viewed it, the URL and referrer, a page type from the TYPE_
 * constants, and a timestamp. Gson uses the SerializedName names, and topic, which has none, keeps
 * its field name. The object is Parcelable so Android components can pass it along. The Parcel
 * constructor and writeToParcel must keep one shared field order. getKey gives a short identity
 * built from page type and timestamp.
 */
package com.privira.app.entity.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商城页面浏览数据
 */
public class UserBrowseMallStatistic extends BaseStatistic implements Parcelable {
    //order confirm page
    public static final String TYPE_ORDERCONFIRM = "orderConfirm";

    //payment way page
    public static final String TYPE_PAYMENTWAY = "paymentWay";

    // coupon list page
    public static final String TYPE_COUPONLIST = "couponList";

    //address add page
    public static final String TYPE_ADDRESSADD = "addressAdd";

    //address management page
    public static final String TYPE_ADDRESSMANAGE = "addressManage";

    //other page
    public static final String TYPE_OTHER = "other";

    /**
     * Defaults to the mall-browse topic. The Parcel constructor overwrites it with whatever value
     * was written.
     */
    private String topic = "topic-mall-browse";

    /**
     * The string fields start empty rather than null, so toString and getKey print blanks for
     * anything never set.
     */
    @SerializedName("userId")
    private String userId = "";
    @SerializedName("uuid")
    private String uuid = "";
    @SerializedName("userAgent")
    private String userAgent = "";
    @SerializedName("channel2")
    private String channel2 = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("pageType")
    private String pageType = "";
    @SerializedName("referer")
    private String referer = "";
    /**
     * Stays 0 until setTimestamp is called.
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Creates a fresh record. The protected constructor below is reached through CREATOR when
     * unparcelling.
     */
    public UserBrowseMallStatistic() {
    }

    /**
     * Reads topic, then the seven other strings, then the timestamp, in exactly the order
     * writeToParcel writes them. Changing one order without the other shifts every later value
     * into the wrong field.
     */
    protected UserBrowseMallStatistic(Parcel in) {
        topic = in.readString();
        userId = in.readString();
        uuid = in.readString();
        userAgent = in.readString();
        channel2 = in.readString();
        url = in.readString();
        pageType = in.readString();
        referer = in.readString();
        timestamp = in.readLong();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getChannel2() {
        return channel2;
    }

    public void setChannel2(String channel2) {
        this.channel2 = channel2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: topic first and timestamp last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeString(userId);
        dest.writeString(uuid);
        dest.writeString(userAgent);
        dest.writeString(channel2);
        dest.writeString(url);
        dest.writeString(pageType);
        dest.writeString(referer);
        dest.writeLong(timestamp);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UserBrowseMallStatistic> CREATOR = new UserBrowseMallStatisticCreator();

    /**
     * The key uses only pageType and timestamp, so records of the same page type at the same
     * timestamp share a key even across users. For example, pageType other with timestamp 5 gives
     * UserBrowseMallStatistic{, pageType='other', timestamp=5}.
     */
    @Override
    public String getKey() {
        return "UserBrowseMallStatistic{" +
                ", pageType='" + pageType + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Lists every field, including userId and userAgent, unlike getKey.
     */
    @Override
    public String toString() {
        return "UserBrowseMallStatistic{" +
                "topic='" + topic + '\'' +
                ", userId='" + userId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", channel2='" + channel2 + '\'' +
                ", url='" + url + '\'' +
                ", pageType='" + pageType + '\'' +
                ", referer='" + referer + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
