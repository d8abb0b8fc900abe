/*
 * Holds a training video's texts, images, play address, duration and viewer counters, and moves
 * all thirteen fields through a parcel in one fixed order. Only the collected flag and the
 * collection count have setters, so every other field keeps the value it was built or unparcelled
 * with.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A training video: what the list and detail screens show, where it plays, and the viewer's
 * collection state.
 */
public class TrainingVideoEntity implements Parcelable, ISubject {

    /**
     * Gson maps the JSON key _id onto this field.
     */
    @SerializedName("_id")
    private String id;

    private String title;

    private String subTitle;

    private String description;

    private String coverImage;

    private String previewImg;

    private String videoUrl;

    private long videoTime;

    private boolean collected;

    private int collectionCount;

    private int commentCount;

    private String subjectType;

    private String target;

    public TrainingVideoEntity() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Setting collected leaves collectionCount unchanged; the two are updated separately.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Must read the thirteen values in writeToParcel's order; videoTime is a long and collected a
     * byte where nonzero means true, so one wrong type shifts every later field.
     */
    protected TrainingVideoEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        coverImage = in.readString();
        previewImg = in.readString();
        videoUrl = in.readString();
        videoTime = in.readLong();
        collected = in.readByte() != 0;
        collectionCount = in.readInt();
        commentCount = in.readInt();
        subjectType = in.readString();
        target = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeString(coverImage);
        dest.writeString(previewImg);
        dest.writeString(videoUrl);
        dest.writeLong(videoTime);
        // Stored as byte 1 or 0 to match the byte read in the parcel constructor.
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeInt(collectionCount);
        dest.writeInt(commentCount);
        dest.writeString(subjectType);
        dest.writeString(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a video and newArray to make typed arrays when a
     * parcel holds several.
     */
    public static final Creator<TrainingVideoEntity> CREATOR = new Creator<TrainingVideoEntity>() {
        @Override
        public TrainingVideoEntity createFromParcel(Parcel in) {
            return new TrainingVideoEntity(in);
        }

        @Override
        public TrainingVideoEntity[] newArray(int size) {
            return new TrainingVideoEntity[size];
        }
    };
}
