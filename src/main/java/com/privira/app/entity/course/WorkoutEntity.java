/*
 * Holds one workout read from JSON by Gson, and lets it be written to and rebuilt from an Android
 * Parcel. It also keeps a cursor over its parts so a player can step through repeats one at a
 * time. The part index currentPosition is the only cursor kept here. The part and the objects
 * beneath it hold their own cursors, which these calls move. next and previous first ask the
 * current part to move within itself, and they change the part index only when that part has
 * nothing further in that direction.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privira.app.entity.article.ArticleEntity;

import java.util.List;

public class WorkoutEntity implements Parcelable {

    private static final ClassLoader classLoader = WorkoutEntity.class
            .getClassLoader();

    public static final String TYPE_AUTO = "auto";

    public static final String TYPE_MANUAL = "manual";

    public static final String SCHEDULE_TYPE_RELAX = "relax";

    /**
     * Index into parts for the cursor; it is not written to the Parcel, so a rebuilt workout
     * starts at part 0.
     */
    private int currentPosition;

    private int count;

    private int duration;

    private int completedUserCount;

    /**
     * Gson fills this from the JSON key "_id", and equals and hashCode depend on it alone.
     */
    @SerializedName("_id")
    private String id;

    private String name;

    private String description;

    private List<WorkoutSetEntity> sets;

    private List<WorkoutPartEntity> parts;

    private String scheduleType;

    private String timestamp;

    private List<ArticleEntity> relatedArticles;

    private String type;

    private String instruction;

    private String overviewVideoUrl;

    private String overviewImageUrl;

    private String postscript;

    private List<String> bodyParts;

    public WorkoutEntity() {
    }

    /**
     * Leaves parts null, so until parts are supplied every cursor lookup below returns null.
     */
    public WorkoutEntity(int count, int duration, int completedUserCount,
                         String id, String name, String description,
                         List<WorkoutSetEntity> sets,
                         String scheduleType) {
        super();
        this.count = count;
        this.duration = duration;
        this.completedUserCount = completedUserCount;
        this.id = id;
        this.name = name;
        this.description = description;
        this.sets = sets;
        this.scheduleType = scheduleType;
    }

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    public String instruction() {
        return instruction;
    }

    public String description() {
        return description;
    }

    public int count() {
        return count;
    }

    public String name() {
        return name;
    }

    public int duration() {
        return duration;
    }

    public List<WorkoutSetEntity> sets() {
        return sets;
    }

    public List<String> bodyParts() {
        return bodyParts;
    }

    public List<WorkoutPartEntity> parts() {
        return parts;
    }

    public int completedUserCount() {
        return completedUserCount;
    }

    public String scheduleType() {
        return scheduleType;
    }

    public String timestamp() {
        return timestamp;
    }

    public List<ArticleEntity> relatedArticles() {
        return relatedArticles;
    }

    public String getOverviewVideoUrl() {
        return overviewVideoUrl;
    }

    public String getOverviewImageUrl() {
        return overviewImageUrl;
    }

    public String getPostscript() {
        return postscript;
    }

    /**
     * 获取第几大组
     */
    public WorkoutPartEntity getWorkoutPartEntity(int position) {
        // Bounds-checked lookup: a null list, a negative index or one past the end gives null
        // instead of throwing, e.g. size 3 with position 3 gives null.
        if (parts != null && parts.size() > position && position >= 0) {
            return parts.get(position);
        }
        return null;
    }

    /**
     * 获取当前动作信息
     */
    public WorkoutRepEntity getWorkoutRepEntity() {
        return getCurrentWorkoutPartEntity() == null ? null : getCurrentWorkoutPartEntity().getWorkoutRepEntity();
    }

    /**
     * 设置默认位置
     */
    public void setDefaultPosition(int partsPosition, int groupPosition, int setPosition) {
        // The part index is stored even when it is out of range; the nested positioning only
        // happens when that index names a real part.
        setCurrentPosition(partsPosition);
        if (getCurrentWorkoutPartEntity() != null) {
            getCurrentWorkoutPartEntity().setDefaultPosition(groupPosition, setPosition);
        }

    }

    /**
     * 获取当前大组信息
     */
    public WorkoutPartEntity getCurrentWorkoutPartEntity() {
        return getWorkoutPartEntity(currentPosition);
    }

    /**
     * 获取当前大组的当前组
     */
    public WorkoutRepeatEntity getCurrentWorkoutRepeatEntity() {
        return getCurrentWorkoutPartEntity() == null ? null : getCurrentWorkoutPartEntity().getCurrentWorkoutRepeatEntity();
    }

    /**
     * 获取下一组
     */
    public WorkoutRepeatEntity next() {
        // With three parts and the cursor on part 1, if part 1 yields a repeat the index stays at
        // 1. If part 1 is used up, the index moves to 2 and part 2's first repeat is returned.
        WorkoutRepeatEntity workoutRepeatEntity = null;
        WorkoutPartEntity currentWorkoutPartEntity = getCurrentWorkoutPartEntity();

        if (currentWorkoutPartEntity != null) {
            workoutRepeatEntity = currentWorkoutPartEntity.next();
            if (workoutRepeatEntity != null) {
                return workoutRepeatEntity;
            }
        }
        int nextPosition = currentPosition + 1;
        // Returns null if parts is null while the current part is null or used up.
        // On the last part this returns null and the position stays unchanged.
        if (parts != null && parts.size() > nextPosition) {
            new StringBuilder(" currentPosition = ").append(currentPosition).append(" nexPosition = ").append(nextPosition)
                    .append(" partsSize = ").append(parts.size());
            setCurrentPosition(nextPosition);
            // The next part is reached only through getFirstWorkoutRepeatEntity, which also resets
            // that part's own cursor to its start.
            workoutRepeatEntity = getWorkoutPartEntity(nextPosition).getFirstWorkoutRepeatEntity();
        }
        return workoutRepeatEntity;
    }

    /**
     * 获取上一组
     */
    public WorkoutRepeatEntity previous() {
        // Mirrors next: the current part steps back first, and only when it is already at its
        // start does the cursor move to the previous part's last repeat; at part 0 it returns null
        // and nothing moves.
        int previousPosition = currentPosition - 1;
        WorkoutRepeatEntity workoutRepeatEntity = null;
        WorkoutPartEntity currentWorkoutPartEntity = getCurrentWorkoutPartEntity();

        if (currentWorkoutPartEntity != null) {
            workoutRepeatEntity = currentWorkoutPartEntity.previous();
            if (workoutRepeatEntity != null) {
                return workoutRepeatEntity;
            }
        }
        if (previousPosition >= 0) {
            new StringBuilder(" currentPosition = ").append(currentPosition).append(" previousPosition = ")
                    .append(previousPosition).append(" partsSize = ").append(parts.size());
            // This branch reads parts.size() and dereferences the new current part, so it expects
            // parts to be set whenever currentPosition is at least 1.
            setCurrentPosition(previousPosition);
            workoutRepeatEntity = getCurrentWorkoutPartEntity().getLastWorkoutRepeatEntity();
        }
        return workoutRepeatEntity;
    }

    /**
     * 是否是最后一个动作
     */
    public boolean isLastRepeats() {
        // True only when the cursor is on the last part and that part, its current group and that
        // group's current set each report their last position. The null checks come first, so the
        // chain short-circuits before parts.size() is read, and a non-null current part already
        // implies parts is non-null.
        return getCurrentWorkoutPartEntity() != null
                && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity() != null
                && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().getCurrentWorkoutSetEntity() != null
                && parts.size() - 1 == currentPosition && getCurrentWorkoutPartEntity().isLastReats()
                && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().isLastReats()
                && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().getCurrentWorkoutSetEntity().isLastReats();

    }

    /**
     * 是否是第一个动作
     */
    public boolean isFirstRepeats() {
        // Same chain as isLastRepeats but anchored at part 0, and each level must report its first
        // position.
        return
                getCurrentWorkoutPartEntity() != null
                        && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity() != null
                        && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().getCurrentWorkoutSetEntity() != null
                        && currentPosition == 0 && getCurrentWorkoutPartEntity().isFirstReats()
                        && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().isFirstReats()
                        && getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().getCurrentWorkoutSetEntity().isFirstReats();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // No bounds check; an out-of-range value just makes the part getters return null.
        this.currentPosition = currentPosition;
    }

    /**
     * Equality uses only id, so two workouts with equal ids but different cursor state are equal.
     * hashCode is derived from id to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        WorkoutEntity that = (WorkoutEntity) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in
        // exactly the same sequence; adding or moving a field here requires the same change there.
        dest.writeInt(this.count);
        dest.writeInt(this.duration);
        dest.writeInt(this.completedUserCount);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.scheduleType);
        dest.writeString(this.timestamp);
        dest.writeString(this.instruction);
        dest.writeString(this.type);
        dest.writeTypedList(relatedArticles);
        dest.writeTypedList(sets);
        dest.writeStringList(bodyParts);
        dest.writeString(overviewVideoUrl);
        dest.writeString(overviewImageUrl);
        dest.writeString(postscript);
        dest.writeTypedList(parts);
    }

    /**
     * Reads in the order writeToParcel wrote; each typed list is rebuilt with its element type's
     * CREATOR, and a list written as null comes back null.
     */
    protected WorkoutEntity(Parcel in) {
        this.count = in.readInt();
        this.duration = in.readInt();
        this.completedUserCount = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.scheduleType = in.readString();
        this.timestamp = in.readString();
        this.instruction = in.readString();
        this.type = in.readString();
        this.relatedArticles = in.createTypedArrayList(ArticleEntity.CREATOR);
        this.sets = in.createTypedArrayList(WorkoutSetEntity.CREATOR);
        this.bodyParts = in.createStringArrayList();
        this.overviewVideoUrl = in.readString();
        this.overviewImageUrl = in.readString();
        this.postscript = in.readString();
        this.parts = in.createTypedArrayList(WorkoutPartEntity.CREATOR);
    }

    /**
     * Android finds this through the public static field named CREATOR when unparceling, and
     * newArray serves typed arrays.
     */
    public static final Parcelable.Creator<WorkoutEntity> CREATOR = new Parcelable.Creator<WorkoutEntity>() {
        @Override
        public WorkoutEntity createFromParcel(Parcel source) {
            return new WorkoutEntity(source);
        }

        @Override
        public WorkoutEntity[] newArray(int size) {
            return new WorkoutEntity[size];
        }
    };
}
