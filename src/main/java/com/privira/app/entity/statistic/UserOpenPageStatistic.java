/*
 * Describes one open event: user, device, app version, app type, OS, first-launch flag and
 * creation time, tagged with a topic that defaults to the user-openapp topic. Gson uses the
 * SerializedName names. data, channel and restart have none, so they keep their field names. The
 * object is Parcelable so Android components can pass it along. Its Parcel constructor and
 * writeToParcel share one field order. getKey combines a hash of the creation time with the user
 * and topic.
 */
package com.privira.app.entity.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 打开页面数据
 */
public class UserOpenPageStatistic extends BaseStatistic implements Parcelable {

    @SerializedName("userId")
    private String userId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("appType")
    private String appType;
    @SerializedName("os")
    private String os;
    @SerializedName("topic")
    private String topic;
    @SerializedName("isFirst")
    private boolean isFirst;
    @SerializedName("createTime")
    private long createTime;
    /**
     * data and channel start empty, while the annotated strings other than topic start null.
     * restart starts true.
     */
    private String data = "";
    private String channel = "";
    private boolean restart = true;

    /**
     * Only this constructor sets the default topic. The Parcel constructor takes topic from the
     * stream.
     */
    public UserOpenPageStatistic() {
        topic = "topic-user-openapp";
    }

    /**
     * Reads six strings, isFirst, createTime, data, channel and restart, matching writeToParcel's
     * order exactly. Each boolean is one byte, and any nonzero byte means true.
     */
    protected UserOpenPageStatistic(Parcel in) {
        userId = in.readString();
        deviceId = in.readString();
        appVersion = in.readString();
        appType = in.readString();
        os = in.readString();
        topic = in.readString();
        isFirst = in.readByte() != 0;
        createTime = in.readLong();
        data = in.readString();
        channel = in.readString();
        restart = in.readByte() != 0;
    }

    public boolean isRestart() {
        return restart;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Hashes the decimal text of createTime rather than the number, then appends userId and topic.
     * A null userId prints as null. For example, createTime 0 hashes "0" to 48, giving
     * 48-u1-topic-user-openapp for user u1.
     */
    @Override
    public String getKey() {
        return String.valueOf(createTime).hashCode() + "-" + userId + "-" + topic;
    }

    /**
     * Leaves out data, channel and restart.
     */
    @Override
    public String toString() {
        return "UserOpenPageStatistic{" +
                "userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appType='" + appType + '\'' +
                ", os='" + os + '\'' +
                ", topic='" + topic + '\'' +
                ", isFirst='" + isFirst + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor. isFirst and restart are written as bytes 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(deviceId);
        dest.writeString(appVersion);
        dest.writeString(appType);
        dest.writeString(os);
        dest.writeString(topic);
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeString(data);
        dest.writeString(channel);
        dest.writeByte((byte) (restart ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UserOpenPageStatistic> CREATOR = new UserOpenPageStatisticCreator();
}
