/*
 * Holds one course level (id, title, description, ordinal, repeat count and its list of phases)
 * and rejects a null for any of the six on construction. It travels as a Parcel. writeToParcel
 * writes each field with writeValue, and the private Parcel constructor reads them back in the
 * same order and then reruns the null checks. equals and hashCode compare by value, and the phase
 * list is compared element by element.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Immutable value holder for a course level; the fields are required, and equality is by value against any WorkoutLevel.
 */
final class AutoParcel_WorkoutLevel extends WorkoutLevel {

    private final String id;
    private final String title;
    private final String description;
    private final Integer ordinal;
    private final Integer repeat;
    private final List<WorkoutPhase> phase;

    AutoParcel_WorkoutLevel(
            String id,
            String title,
            String description,
            Integer ordinal,
            Integer repeat,
            List<WorkoutPhase> phase) {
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
        // The phase list is kept as passed, not copied. Later changes the caller makes to it show
        // through phase(), equals and hashCode.
        if (phase == null) {
            throw new NullPointerException("Null phase");
        }
        this.phase = phase;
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
    public List<WorkoutPhase> phase() {
        return phase;
    }

    @Override
    public String toString() {
        return "WorkoutLevel{"
            + "id=" + id
            + ", title=" + title
            + ", description=" + description
            + ", ordinal=" + ordinal
            + ", repeat=" + repeat
            + ", phase=" + phase
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any WorkoutLevel, read through its accessors, and a null fails instanceof. phase
        // uses List.equals, so two levels holding the same phases in the same order match even if
        // their lists are different List types.
        if (o instanceof WorkoutLevel) {
            WorkoutLevel that = (WorkoutLevel) o;
            return (this.id.equals(that.id()))
                 && (this.title.equals(that.title()))
                 && (this.description.equals(that.description()))
                 && (this.ordinal.equals(that.ordinal()))
                 && (this.repeat.equals(that.repeat()))
                 && (this.phase.equals(that.phase()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR over the six fields in declaration order, starting from 1. Levels that
        // are equal by equals get the same hash. The arithmetic wraps silently on int overflow.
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
        h ^= phase.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkoutLevel> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutLevel>() {
        @Override
        public AutoParcel_WorkoutLevel createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutLevel(in);
        }

        @Override
        public AutoParcel_WorkoutLevel[] newArray(int size) {
            return new AutoParcel_WorkoutLevel[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcel_WorkoutLevel(Parcel in) {
        // The field order must match writeToParcel. The list comes back as whatever List readValue
        // builds, with its WorkoutPhase elements loaded through CL. An unchecked cast then treats
        // it as List<WorkoutPhase>.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (List<WorkoutPhase>) in.readValue(CL));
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
        dest.writeValue(ordinal);
        dest.writeValue(repeat);
        dest.writeValue(phase);
    }

    /**
     * Class loader of this class, handed to readValue so it can load the phase elements. It is
     * only read after static setup finishes.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutLevel.class.getClassLoader();
}
