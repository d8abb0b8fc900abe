/*
 * Carries one course's five text fields and passes them between Android components as a
 * Parcelable, all written and read as strings in a fixed order. Only title and tag have setters;
 * inside this class, introduction, cover image and video source are assigned only by the Parcel
 * constructor.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One diet guide course: a titled video with a cover image and an introduction.
 */
public class DietCourseEntitiy implements Parcelable {
    private String title;
    private String introduction;
    private String coverImage;
    private String videoSrc;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public DietCourseEntitiy() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in the order written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any field may be null and is read back as null.
        dest.writeString(this.title);
        dest.writeString(this.introduction);
        dest.writeString(this.coverImage);
        dest.writeString(this.videoSrc);
        dest.writeString(this.tag);
    }

    /**
     * Fields are read in the order they were written: title, introduction, cover image, video
     * source, tag; a new field has to go in at the same place in both methods.
     */
    protected DietCourseEntitiy(Parcel in) {
        this.title = in.readString();
        this.introduction = in.readString();
        this.coverImage = in.readString();
        this.videoSrc = in.readString();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<DietCourseEntitiy> CREATOR = new Parcelable.Creator<DietCourseEntitiy>() {
        @Override
        public DietCourseEntitiy createFromParcel(Parcel source) {
            return new DietCourseEntitiy(source);
        }

        @Override
        public DietCourseEntitiy[] newArray(int size) {
            return new DietCourseEntitiy[size];
        }
    };
}
