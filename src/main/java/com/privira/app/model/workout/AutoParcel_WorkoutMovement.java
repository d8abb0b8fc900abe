/*
 * Holds a movement's details and its optional media references. id, title, description and the two
 * timestamps are required and checked on construction; iconId, videoId and imageIds may be null.
 * equals, hashCode and toString handle those three optional fields with explicit null cases and
 * use the required ones directly. Parceling writes the eight values in declaration order and reads
 * them back the same way through the checking constructor.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Immutable value holder for a movement; icon, video and images may be missing, the rest is required. Equality is by value against any WorkoutMovement.
 */
final class AutoParcel_WorkoutMovement extends WorkoutMovement {

    private final String id;
    private final String title;
    private final String description;
    private final Long createTime;
    private final Long updateTime;
    private final String iconId;
    private final String videoId;
    private final List<String> imageIds;

    AutoParcel_WorkoutMovement(
            String id,
            String title,
            String description,
            Long createTime,
            Long updateTime,
            String iconId,
            String videoId,
            List<String> imageIds) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (createTime == null) {
            throw new NullPointerException("Null createTime");
        }
        this.createTime = createTime;
        if (updateTime == null) {
            throw new NullPointerException("Null updateTime");
        }
        this.updateTime = updateTime;
        // No checks here, so these three stay null when absent. A null written by writeValue reads
        // back as null, so absence survives a parcel round trip.
        this.iconId = iconId;
        this.videoId = videoId;
        this.imageIds = imageIds;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public Long createTime() {
        return createTime;
    }

    @Override
    public Long updateTime() {
        return updateTime;
    }

    @Override
    public String iconId() {
        return iconId;
    }

    @Override
    public String videoId() {
        return videoId;
    }

    @Override
    public List<String> imageIds() {
        return imageIds;
    }

    @Override
    public String toString() {
        // A missing optional field prints as null through string concatenation.
        return "WorkoutMovement{"
            + "id=" + id
            + ", title=" + title
            + ", description=" + description
            + ", createTime=" + createTime
            + ", updateTime=" + updateTime
            + ", iconId=" + iconId
            + ", videoId=" + videoId
            + ", imageIds=" + imageIds
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkoutMovement) {
            WorkoutMovement that = (WorkoutMovement) o;
            // Required fields compare with equals directly. For the optional ones, two nulls count
            // as equal and a null against a value does not: an iconId of null against "a" gives
            // false. createTime and updateTime are Longs, so equals compares the numbers, not the
            // boxes.
            return (this.id.equals(that.id()))
                 && (this.title.equals(that.title()))
                 && (this.description.equals(that.description()))
                 && (this.createTime.equals(that.createTime()))
                 && (this.updateTime.equals(that.updateTime()))
                 && (this.iconId == null ? that.iconId() == null : this.iconId.equals(that.iconId()))
                 && (this.videoId == null ? that.videoId() == null : this.videoId.equals(that.videoId()))
                 && (this.imageIds == null ? that.imageIds() == null : this.imageIds.equals(that.imageIds()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null optional field adds 0. A missing icon and an icon whose string hashes to 0
        // therefore feed the same value, though equals still tells them apart. Fields follow
        // declaration order, multiply then XOR, wrapping on overflow.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= createTime.hashCode();
        h *= 1000003;
        h ^= updateTime.hashCode();
        h *= 1000003;
        h ^= (iconId == null) ? 0 : iconId.hashCode();
        h *= 1000003;
        h ^= (videoId == null) ? 0 : videoId.hashCode();
        h *= 1000003;
        h ^= (imageIds == null) ? 0 : imageIds.hashCode();
        return h;
    }

    /**
     * Parcelable uses this to rebuild a movement; newArray allocates an empty typed array of the
     * requested size.
     */
    public static final Parcelable.Creator<AutoParcel_WorkoutMovement> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutMovement>() {
        @Override
        public AutoParcel_WorkoutMovement createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutMovement(in);
        }

        @Override
        public AutoParcel_WorkoutMovement[] newArray(int size) {
            return new AutoParcel_WorkoutMovement[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcel_WorkoutMovement(Parcel in) {
        // Reads by position in writeToParcel's order, with the two Long casts fourth and fifth to
        // match createTime and updateTime. Running the main constructor rechecks the five required
        // fields.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Long) in.readValue(CL),
            (Long) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List<String>) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeValue(iconId);
        dest.writeValue(videoId);
        dest.writeValue(imageIds);
    }

    /**
     * Class loader passed to readValue, also used for the imageIds list. It is only read after
     * static setup completes.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutMovement.class.getClassLoader();
}
