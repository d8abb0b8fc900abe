/*
 * Holds one block of an article's body: an ordinal, a type string, and text, image URL or video
 * URL. ArticleEntity.content() builds a list of these from JSON, and the Parcelable constructor
 * restores them from the order writeToParcel wrote. isVideo reports whether the block's type is
 * the video type.
 */
package com.privira.app.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentEntity implements Parcelable {

    /**
     * Boxed, so a missing value stays null and passes through writeValue and readValue as null.
     */
    private Integer ordinal;

    private String type;

    private String content;

    private String imageUrl;

    private String videoUrl;

    private static final String TYPE_VIDEO = "video";

    private static final String TYPE_IMAGE = "image";


    public ContentEntity() {
    }

    public ContentEntity(Integer ordinal, String type, String content, String imageUrl, String videoUrl) {
        this.ordinal = ordinal;
        this.type = type;
        this.content = content;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public Integer ordinal() {
        return ordinal;
    }

    public String type() {
        return type;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String videoUrl() {
        return videoUrl;
    }

    public String content() {
        return content;
    }

    //region Parcelable Codes
    ContentEntity(Parcel in) {
        // Reads the five values in the same order writeToParcel writes them: ordinal, type,
        // content, imageUrl, videoUrl.
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ordinal);
        dest.writeValue(type);
        dest.writeValue(content);
        dest.writeValue(imageUrl);
        dest.writeValue(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
        @Override
        public ContentEntity createFromParcel(Parcel in) {
            return new ContentEntity(in);
        }

        @Override
        public ContentEntity[] newArray(int size) {
            return new ContentEntity[size];
        }
    };

    private static final ClassLoader CL = ContentEntity.class.getClassLoader();
    //endregion

    public boolean isVideo() {
        // Exact, case-sensitive match with "video"; the type must be non-null, because equals is
        // called on it.
        return type().equals(TYPE_VIDEO);
    }

}
