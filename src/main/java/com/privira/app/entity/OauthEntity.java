/*
 * Records one linked third-party login that Gson can fill from JSON and Android can parcel. It
 * holds a record id, an app id, the account id with the provider, the provider type, and creation
 * and update times. SerializedName ties each field to its JSON key. The six string fields travel
 * through writeValue and readValue in one fixed order.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OauthEntity implements Parcelable {

    private static final ClassLoader CL = OauthEntity.class.getClassLoader();

    /**
     * Gson reads the JSON key named in SerializedName, not the field name. Keys such as "_id",
     * "appID" and "oauthID" differ from the field names and must match the JSON input exactly.
     */
    @SerializedName(value = "_id")
    private String id;

    @SerializedName(value = "appID")
    private String appId;

    @SerializedName(value = "oauthID")
    private String oauthId;

    @SerializedName(value = "oauthType")
    private String oauthType;

    /**
     * Times are kept as the strings received; nothing in this class parses them.
     */
    @SerializedName(value = "createTime")
    private String createTime;

    @SerializedName(value = "updateTime")
    private String updateTime;

    public static final String WEIBO = "weibo";

    public static final String WECHAT = "wechat";

    public String id() {
        return id;
    }

    public String appId() {
        return appId;
    }

    public String oauthId() {
        return oauthId;
    }

    public String oauthType() {
        return oauthType;
    }

    public String createTime() {
        return createTime;
    }

    public String updateTime() {
        return updateTime;
    }

    public static final Parcelable.Creator<OauthEntity> CREATOR
            = new Parcelable.Creator<OauthEntity>() {
        @Override
        public OauthEntity createFromParcel(Parcel parcel) {
            return new OauthEntity(parcel);
        }

        @Override
        public OauthEntity[] newArray(int size) {
            return new OauthEntity[size];
        }
    };

    /**
     * Gson can build the object through this no-arg constructor and then set the fields directly.
     */
    public OauthEntity() {
    }

    public OauthEntity(String id, String appId, String oauthId, String oauthType, String createTime, String updateTime) {
        this.id = id;
        this.appId = appId;
        this.oauthId = oauthId;
        this.oauthType = oauthType;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    OauthEntity(Parcel parcel) {
        // Arguments are evaluated left to right, so the reads follow writeToParcel: id, appId,
        // oauthId, oauthType, createTime, updateTime.
        this((String) parcel.readValue(CL), (String) parcel.readValue(CL),
                (String) parcel.readValue(CL), (String) parcel.readValue(CL),
                (String) parcel.readValue(CL), (String) parcel.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(appId);
        dest.writeValue(oauthId);
        dest.writeValue(oauthType);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
