/*
 * A Parcelable exercise set holding a count, a weight, a duration, text fields, a rep, tags, tips
 * and a list of repeats, plus a cursor over that list. The navigation methods move the cursor and
 * return the repeat at the new position, or null when there is none. Equality and hashing both
 * depend only on the rep's id. writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkoutSetEntity implements Parcelable {

    /**
     * Index into repeats used by every navigation method. setCurrentPosition does not range-check
     * it, so an out-of-range value makes getCurrentWorkoutRepeatEntity return null. It is not
     * written to the parcel, so a copy rebuilt from a parcel starts at 0.
     */
    private int currentPosition;

    /**
     * Bounds-checked lookup that returns null when repeats is null or the index is outside
     * 0..size-1. For example, with three repeats, an index of 3 or -1 gives null.
     */
    public WorkoutRepeatEntity getWorkoutRepeatEntity(int positions) {
        if (repeats != null && repeats.size() > positions
                && positions >= 0) {
            return repeats.get(positions);
        }
        return null;
    }

    public WorkoutRepeatEntity getCurrentWorkoutRepeatEntity() {
        return getWorkoutRepeatEntity(currentPosition);
    }

    /**
     * Resets the cursor to 0 before reading, so later calls to next() continue from the first
     * repeat.
     */
    public WorkoutRepeatEntity getFirstWorkoutRepeatEntity() {
        setCurrentPosition(0);
        return getCurrentWorkoutRepeatEntity();
    }

    /**
     * Moves the cursor to size-1. With an empty list the cursor becomes -1 and the lookup returns
     * null.
     */
    public WorkoutRepeatEntity getLastWorkoutRepeatEntity() {
        setCurrentPosition(repeats().size() - 1);
        return getCurrentWorkoutRepeatEntity();
    }

    /**
     * Advances only when a following repeat exists. With three repeats and the cursor at 2,
     * nexPosition is 3, which is not below the size, so the cursor stays at 2 and null is
     * returned.
     */
    public WorkoutRepeatEntity next() {
        int nexPosition;
        WorkoutRepeatEntity entity = null;
        nexPosition = currentPosition + 1;
        if (repeats.size() > nexPosition) {
            setCurrentPosition(nexPosition);
            entity = repeats.get(nexPosition);
        }
        return entity;
    }

    /**
     * Steps back only when the cursor is above 0. At position 0 it returns null and leaves the
     * cursor unchanged.
     */
    public WorkoutRepeatEntity previous() {
        WorkoutRepeatEntity entity = null;
        int previousPosition = currentPosition - 1;
        if (previousPosition >= 0) {
            setCurrentPosition(previousPosition);
            entity = getWorkoutRepeatEntity(previousPosition);
        }
        return entity;
    }

    /**
     * True when the cursor sits on the last index. For an empty list size-1 is -1, so this holds
     * only after the cursor has been set to -1.
     */
    public boolean isLastReats() {
        return repeats.size() - 1 == currentPosition;
    }

    public boolean isFirstReats() {
        return currentPosition == 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * String values for type. The class itself never compares type against them, so the field is
     * stored as received.
     */
    public static final String TYPE_REPEAT = "repeat";

    public static final String TYPE_REPEAT_MAX = "repeatMax";

    public static final String TYPE_DURATION = "duration";

    public static final String TYPE_DURATION_MAX = "durationMax";

    public static final String TYPE_FREE = "free";

    public static final String TYPE_FREE_MAX = "freeMax";

    public static final String TYPE_RELAX = "relax";

    public WorkoutSetEntity() {
    }

    /**
     * Leaves courseId, courseType, tips and repeats null and the cursor at 0.
     */
    public WorkoutSetEntity(int count, int weight, int duration, String id, String name, String type, String
            description, WorkoutRepEntity rep, List<String> tags) {
        this.count = count;
        this.weight = weight;
        this.duration = duration;
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.rep = rep;
        this.tags = tags;
    }

    private int count;

    private int weight;

    private int duration;

    /**
     * Gson reads and writes this field under the JSON key "_id".
     */
    @SerializedName("_id")
    private String id;
    private String name;
    private String type;
    private String description;

    /**
     * No public constructor sets these two fields; only the setters and the Parcel constructor do.
     */
    private String courseId;
    private String courseType;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int count() {
        return count;
    }

    public int weight() {
        return weight;
    }

    public int duration() {
        return duration;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String type() {
        return type;
    }

    public String description() {
        return description;
    }

    private WorkoutRepEntity rep;

    public WorkoutRepEntity rep() {
        return rep;
    }

    private List<String> tags;

    private List<String> tips;

    public List<String> getTips() {
        return tips;
    }

    public List<String> tags() {
        return tags;
    }

    public List<WorkoutRepeatEntity> repeats() {
        return repeats;
    }

    private List<WorkoutRepeatEntity> repeats;

    /**
     * Two sets are equal when their reps have equal ids, whatever their other fields hold.
     * hashCode hashes that same id and returns 0 when rep or its id is null, so equal sets always
     * hash alike.
     */
    public boolean equals(Object o) {
        if (o instanceof WorkoutSetEntity) {
            return rep().id().equals(((WorkoutSetEntity) o).rep.id());
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        return rep != null && rep.id() != null ? rep.id().hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.weight);
        dest.writeInt(this.duration);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeString(this.courseId);
        dest.writeString(this.courseType);
        dest.writeParcelable(this.rep, flags);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.tips);
        dest.writeTypedList(this.repeats);
    }

    /**
     * Reads in the same order as writeToParcel. rep is rebuilt with WorkoutRepEntity's class
     * loader and repeats with WorkoutRepeatEntity.CREATOR.
     */
    protected WorkoutSetEntity(Parcel in) {
        this.count = in.readInt();
        this.weight = in.readInt();
        this.duration = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.courseId = in.readString();
        this.courseType = in.readString();
        this.rep = in.readParcelable(WorkoutRepEntity.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.tips = in.createStringArrayList();
        this.repeats = in.createTypedArrayList(WorkoutRepeatEntity.CREATOR);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WorkoutSetEntity> CREATOR = new Creator<WorkoutSetEntity>() {
        @Override
        public WorkoutSetEntity createFromParcel(Parcel source) {
            return new WorkoutSetEntity(source);
        }

        @Override
        public WorkoutSetEntity[] newArray(int size) {
            return new WorkoutSetEntity[size];
        }
    };

    private static final ClassLoader classLoader = WorkoutSetEntity.class.getClassLoader();
}
