/*
 * Carries one notification as a Parcelable with getters only, so it can be passed between Android
 * components. The four fields go into the Parcel in the order id, content, imageUrl, createTime.
 * The Parcel constructor, which CREATOR calls, must read them back in exactly that order.
 */
package com.privira.app.entity.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A notice from the service to the user, with an optional picture.
 */
public class SystemNotificationEntity implements Parcelable {

    private String id;

    private String content;

    private String imageUrl;

    private Date createTime;

    public SystemNotificationEntity() {
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getCreateTime() {
        return createTime;
    }

    protected SystemNotificationEntity(Parcel in) {
        id = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        // createTime goes through writeValue and readValue rather than a typed call, so a missing
        // time comes back as null. The cast to Date relies on writeToParcel having written that
        // field in this position.
        createTime = (Date) in.readValue(SystemNotificationEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeValue(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemNotificationEntity> CREATOR = new Creator<SystemNotificationEntity>() {
        @Override
        public SystemNotificationEntity createFromParcel(Parcel in) {
            return new SystemNotificationEntity(in);
        }

        @Override
        public SystemNotificationEntity[] newArray(int size) {
            return new SystemNotificationEntity[size];
        }
    };
}
