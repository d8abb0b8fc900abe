/*
 * Holds one workout course as an immutable value. The package-private constructor checks each
 * field, the accessors return the stored references, and equals, hashCode and toString cover every
 * field. Instances cross Android component or process boundaries through Parcel: writeToParcel
 * writes the eighteen fields in one fixed order, and CREATOR rebuilds an object by reading them
 * back in that same order into the same checked constructor. The backgroundId accessor carries the
 * Jackson name theme_id.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_WorkoutCourseData extends WorkoutCourseData {

    private final String id;
    private final String title;
    private final String description;
    private final Integer fatBurning;
    private final Integer bodyShaping;
    private final Integer muscleBuilding;
    private final Integer difficulty;
    private final Long createTime;
    private final String codename;
    private final Integer revision;
    private final String coverId;
    private final String backgroundId;
    /**
     * gender and tip are the only fields allowed to be null; every other field is checked in the
     * constructor.
     */
    private final String gender;
    private final String tip;
    private final Boolean isCustom;
    private final Boolean isSchedule;
    /**
     * Both lists are stored as passed, not copied, so a caller that later changes them also
     * changes this object's equals, hashCode and parcel contents.
     */
    private final List<WorkoutLevel> level;
    private final List<WorkoutMovement> movement;

    /**
     * Checks arguments in parameter order and throws NullPointerException naming the first null
     * required one. Direct callers and the Parcel path both come through here, so a parcel that
     * holds null for a required field fails the same way.
     */
    AutoParcel_WorkoutCourseData(
            String id,
            String title,
            String description,
            Integer fatBurning,
            Integer bodyShaping,
            Integer muscleBuilding,
            Integer difficulty,
            Long createTime,
            String codename,
            Integer revision,
            String coverId,
            String backgroundId,
            String gender,
            String tip,
            Boolean isCustom,
            Boolean isSchedule,
            List<WorkoutLevel> level,
            List<WorkoutMovement> movement) {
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
        if (fatBurning == null) {
            throw new NullPointerException("Null fatBurning");
        }
        this.fatBurning = fatBurning;
        if (bodyShaping == null) {
            throw new NullPointerException("Null bodyShaping");
        }
        this.bodyShaping = bodyShaping;
        if (muscleBuilding == null) {
            throw new NullPointerException("Null muscleBuilding");
        }
        this.muscleBuilding = muscleBuilding;
        if (difficulty == null) {
            throw new NullPointerException("Null difficulty");
        }
        this.difficulty = difficulty;
        if (createTime == null) {
            throw new NullPointerException("Null createTime");
        }
        this.createTime = createTime;
        if (codename == null) {
            throw new NullPointerException("Null codename");
        }
        this.codename = codename;
        if (revision == null) {
            throw new NullPointerException("Null revision");
        }
        this.revision = revision;
        if (coverId == null) {
            throw new NullPointerException("Null coverId");
        }
        this.coverId = coverId;
        if (backgroundId == null) {
            throw new NullPointerException("Null backgroundId");
        }
        this.backgroundId = backgroundId;
        // No null check here, because these two stay optional; equals and hashCode handle null for
        // them.
        this.gender = gender;
        this.tip = tip;
        if (isCustom == null) {
            throw new NullPointerException("Null isCustom");
        }
        this.isCustom = isCustom;
        if (isSchedule == null) {
            throw new NullPointerException("Null isSchedule");
        }
        this.isSchedule = isSchedule;
        if (level == null) {
            throw new NullPointerException("Null level");
        }
        this.level = level;
        if (movement == null) {
            throw new NullPointerException("Null movement");
        }
        this.movement = movement;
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
    public Integer fatBurning() {
        return fatBurning;
    }

    @Override
    public Integer bodyShaping() {
        return bodyShaping;
    }

    @Override
    public Integer muscleBuilding() {
        return muscleBuilding;
    }

    @Override
    public Integer difficulty() {
        return difficulty;
    }

    @Override
    public Long createTime() {
        return createTime;
    }

    @Override
    public String codename() {
        return codename;
    }

    @Override
    public Integer revision() {
        return revision;
    }

    @Override
    public String coverId() {
        return coverId;
    }

    /**
     * Jackson uses theme_id as the JSON name of this property instead of a name taken from the
     * method.
     */
    @JsonProperty("theme_id")
    @Override
    public String backgroundId() {
        return backgroundId;
    }

    @Nullable
    @Override
    public String gender() {
        return gender;
    }

    @Nullable
    @Override
    public String tip() {
        return tip;
    }

    @Override
    public Boolean isCustom() {
        return isCustom;
    }

    @Override
    public Boolean isSchedule() {
        return isSchedule;
    }

    @Override
    public List<WorkoutLevel> level() {
        return level;
    }

    @Override
    public List<WorkoutMovement> movement() {
        return movement;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, and a null gender or tip prints as null.
        return "WorkoutCourseData{"
            + "id=" + id
            + ", title=" + title
            + ", description=" + description
            + ", fatBurning=" + fatBurning
            + ", bodyShaping=" + bodyShaping
            + ", muscleBuilding=" + muscleBuilding
            + ", difficulty=" + difficulty
            + ", createTime=" + createTime
            + ", codename=" + codename
            + ", revision=" + revision
            + ", coverId=" + coverId
            + ", backgroundId=" + backgroundId
            + ", gender=" + gender
            + ", tip=" + tip
            + ", isCustom=" + isCustom
            + ", isSchedule=" + isSchedule
            + ", level=" + level
            + ", movement=" + movement
            + "}";
    }

    /**
     * Accepts any WorkoutCourseData, not only this class, and reads the other side through its
     * accessors, so another subclass holding the same values is equal. Fields are compared in
     * declaration order and the chain stops at the first mismatch. Only gender and tip need the
     * null-safe form; a null on the other side for any required field simply yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkoutCourseData) {
            WorkoutCourseData that = (WorkoutCourseData) o;
            return (this.id.equals(that.id()))
                 && (this.title.equals(that.title()))
                 && (this.description.equals(that.description()))
                 && (this.fatBurning.equals(that.fatBurning()))
                 && (this.bodyShaping.equals(that.bodyShaping()))
                 && (this.muscleBuilding.equals(that.muscleBuilding()))
                 && (this.difficulty.equals(that.difficulty()))
                 && (this.createTime.equals(that.createTime()))
                 && (this.codename.equals(that.codename()))
                 && (this.revision.equals(that.revision()))
                 && (this.coverId.equals(that.coverId()))
                 && (this.backgroundId.equals(that.backgroundId()))
                 && (this.gender == null ? that.gender() == null : this.gender.equals(that.gender()))
                 && (this.tip == null ? that.tip() == null : this.tip.equals(that.tip()))
                 && (this.isCustom.equals(that.isCustom()))
                 && (this.isSchedule.equals(that.isSchedule()))
                 && (this.level.equals(that.level()))
                 && (this.movement.equals(that.movement()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
     * that field's hash, with a null gender or tip adding 0. Example: if id hashes to 97, h is
     * 1000003 ^ 97 = 999970 after the first field; later multiplications overflow int and wrap,
     * which is expected. It must cover the same fields as equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= fatBurning.hashCode();
        h *= 1000003;
        h ^= bodyShaping.hashCode();
        h *= 1000003;
        h ^= muscleBuilding.hashCode();
        h *= 1000003;
        h ^= difficulty.hashCode();
        h *= 1000003;
        h ^= createTime.hashCode();
        h *= 1000003;
        h ^= codename.hashCode();
        h *= 1000003;
        h ^= revision.hashCode();
        h *= 1000003;
        h ^= coverId.hashCode();
        h *= 1000003;
        h ^= backgroundId.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (tip == null) ? 0 : tip.hashCode();
        h *= 1000003;
        h ^= isCustom.hashCode();
        h *= 1000003;
        h ^= isSchedule.hashCode();
        h *= 1000003;
        h ^= level.hashCode();
        h *= 1000003;
        h ^= movement.hashCode();
        return h;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_WorkoutCourseData> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutCourseData>() {
        @Override
        public AutoParcel_WorkoutCourseData createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutCourseData(in);
        }

        @Override
        public AutoParcel_WorkoutCourseData[] newArray(int size) {
            return new AutoParcel_WorkoutCourseData[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong parameter, which gives a ClassCastException or silently
     * wrong data. The list casts are unchecked, so element types are not verified here.
     */
    private AutoParcel_WorkoutCourseData(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Long) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (List<WorkoutLevel>) in.readValue(CL),
            (List<WorkoutMovement>) in.readValue(CL));
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type and accepts null, which lets gender and tip be
     * absent. Every list element must be a type that writeValue supports, or writing throws. flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(fatBurning);
        dest.writeValue(bodyShaping);
        dest.writeValue(muscleBuilding);
        dest.writeValue(difficulty);
        dest.writeValue(createTime);
        dest.writeValue(codename);
        dest.writeValue(revision);
        dest.writeValue(coverId);
        dest.writeValue(backgroundId);
        dest.writeValue(gender);
        dest.writeValue(tip);
        dest.writeValue(isCustom);
        dest.writeValue(isSchedule);
        dest.writeValue(level);
        dest.writeValue(movement);
    }

    /**
     * Passed to readValue so that classes inside the parcel, such as list elements, resolve
     * through this class's loader. It is initialised after CREATOR in textual order, but it is
     * only read once createFromParcel runs, and class initialisation has finished by then.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutCourseData.class.getClassLoader();

}
