/*
 * Holds one session of a phase: id, title and description, ordinal and repeat count, four further
 * integers, its list of workout items and an optional tip. Ten values are required and checked on
 * construction; only tip may be null. Parceling writes all eleven values in declaration order, and
 * the private Parcel constructor reads them back positionally through the checking constructor.
 * equals and hashCode cover all eleven fields, with null handling only for tip.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Immutable value holder for a session of a phase; every field but tip is required, and equality is by value against any WorkoutSession.
 */
final class AutoParcel_WorkoutSession extends WorkoutSession {

    private final String id;
    private final String title;
    private final String description;
    private final Integer ordinal;
    private final Integer repeat;
    private final Integer fatBurning;
    private final Integer bodyShaping;
    private final Integer muscleBuilding;
    private final Integer difficulty;
    private final List<WorkoutItem> item;
    private final String tip;

    AutoParcel_WorkoutSession(
            String id,
            String title,
            String description,
            Integer ordinal,
            Integer repeat,
            Integer fatBurning,
            Integer bodyShaping,
            Integer muscleBuilding,
            Integer difficulty,
            List<WorkoutItem> item,
            String tip) {
        // Checks run in declaration order, so when title and item are both null the exception
        // names title first.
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
        if (ordinal == null) {
            throw new NullPointerException("Null ordinal");
        }
        this.ordinal = ordinal;
        if (repeat == null) {
            throw new NullPointerException("Null repeat");
        }
        this.repeat = repeat;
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
        if (item == null) {
            throw new NullPointerException("Null item");
        }
        // The item list is stored by reference, not copied. Changes the caller makes to it later
        // show through item(), equals and hashCode.
        this.item = item;
        // tip is the one field left unchecked; it may be null here and stays null after a parcel
        // round trip.
        this.tip = tip;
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
    public Integer ordinal() {
        return ordinal;
    }

    @Override
    public Integer repeat() {
        return repeat;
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
    public List<WorkoutItem> item() {
        return item;
    }

    @Override
    public String tip() {
        return tip;
    }

    @Override
    public String toString() {
        // An absent tip prints as null, and item prints through the list's own toString.
        return "WorkoutSession{"
            + "id=" + id
            + ", title=" + title
            + ", description=" + description
            + ", ordinal=" + ordinal
            + ", repeat=" + repeat
            + ", fatBurning=" + fatBurning
            + ", bodyShaping=" + bodyShaping
            + ", muscleBuilding=" + muscleBuilding
            + ", difficulty=" + difficulty
            + ", item=" + item
            + ", tip=" + tip
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkoutSession) {
            WorkoutSession that = (WorkoutSession) o;
            // Accepts any WorkoutSession and returns false for null. The nine boxed numbers and
            // strings compare with equals, so two separate Integer boxes holding a difficulty of
            // 500 still match. item uses List.equals. tip counts two nulls as equal and null
            // against text as different.
            return (this.id.equals(that.id()))
                 && (this.title.equals(that.title()))
                 && (this.description.equals(that.description()))
                 && (this.ordinal.equals(that.ordinal()))
                 && (this.repeat.equals(that.repeat()))
                 && (this.fatBurning.equals(that.fatBurning()))
                 && (this.bodyShaping.equals(that.bodyShaping()))
                 && (this.muscleBuilding.equals(that.muscleBuilding()))
                 && (this.difficulty.equals(that.difficulty()))
                 && (this.item.equals(that.item()))
                 && (this.tip == null ? that.tip() == null : this.tip.equals(that.tip()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each of the eleven fields in order, multiplies by 1000003 and then
        // XORs in the field's hash, wrapping on int overflow. The first step gives 1000003 XOR the
        // hash of id. A null tip adds 0, and equal sessions hash equal.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= ordinal.hashCode();
        h *= 1000003;
        h ^= repeat.hashCode();
        h *= 1000003;
        h ^= fatBurning.hashCode();
        h *= 1000003;
        h ^= bodyShaping.hashCode();
        h *= 1000003;
        h ^= muscleBuilding.hashCode();
        h *= 1000003;
        h ^= difficulty.hashCode();
        h *= 1000003;
        h ^= item.hashCode();
        h *= 1000003;
        h ^= (tip == null) ? 0 : tip.hashCode();
        return h;
    }

    /**
     * Parcelable rebuilds a session through the private constructor; newArray only allocates the
     * typed array.
     */
    public static final Parcelable.Creator<AutoParcel_WorkoutSession> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutSession>() {
        @Override
        public AutoParcel_WorkoutSession createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutSession(in);
        }

        @Override
        public AutoParcel_WorkoutSession[] newArray(int size) {
            return new AutoParcel_WorkoutSession[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcel_WorkoutSession(Parcel in) {
        // Eleven positional reads in writeToParcel's order. The six Integer casts run from ordinal
        // through difficulty, so a misplaced write among them would shift values into the wrong
        // fields without any cast error. Passing through the main constructor rechecks the ten
        // required fields.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (List<WorkoutItem>) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. Changing it means changing the reading
        // constructor the same way.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(ordinal);
        dest.writeValue(repeat);
        dest.writeValue(fatBurning);
        dest.writeValue(bodyShaping);
        dest.writeValue(muscleBuilding);
        dest.writeValue(difficulty);
        dest.writeValue(item);
        dest.writeValue(tip);
    }

    /**
     * Class loader of this class, given to readValue so it can load the WorkoutItem elements of
     * the item list. It is read only when unpacking, after static setup.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutSession.class.getClassLoader();
}
