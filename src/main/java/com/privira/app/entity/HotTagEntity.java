/*
 * Carries a tag's count, text and cover image URL as a Parcelable. Values are written and read
 * with writeValue and readValue in the order count, content, coverUrl, so a null count survives
 * the round trip.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HotTagEntity implements Parcelable {

    /**
     * Boxed Integer rather than int, so a missing count can stay null instead of becoming 0.
     */
    private Integer count;
    private String content;
    private String coverUrl;

    public static final Creator<HotTagEntity> CREATOR = new Creator<HotTagEntity>() {
        @Override
        public HotTagEntity createFromParcel(Parcel source) {
            return new HotTagEntity(source);
        }

        @Override
        public HotTagEntity[] newArray(int size) {
            return new HotTagEntity[size];
        }
    };

    public HotTagEntity(Integer count, String content, String coverUrl) {
        this.count = count;
        this.content = content;
        this.coverUrl = coverUrl;
    }

    public HotTagEntity() {
    }

    public Integer getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.count);
        dest.writeValue(this.content);
        dest.writeValue(this.coverUrl);
    }

    /**
     * Declared after the methods, but set when the class loads, before any Parcel constructor
     * runs.
     */
    public static final ClassLoader CL = HotTagEntity.class.getClassLoader();

    public HotTagEntity(Parcel in) {
        // Arguments are read left to right, matching the order in writeToParcel.
        this((Integer) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL));
    }


}
