/*
 * Holds one phase of a level (id, title, description, ordinal, repeat count and its list of
 * sessions) and rejects a null for any of the six on construction. It is parceled with writeValue
 * in declaration order and unpacked by the private Parcel constructor in that same order, which
 * then reruns the null checks. equals and hashCode are by value, and the session list is compared
 * element by element.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Immutable value holder for a phase of a level; the fields are required, and equality is by value against any WorkoutPhase.
 */
final class AutoParcel_WorkoutPhase extends WorkoutPhase {

    private final String id;
    private final String title;
    private final String description;
    private final Integer ordinal;
    private final Integer repeat;
    private final List<WorkoutSession> session;

    AutoParcel_WorkoutPhase(
            String id,
            String title,
            String description,
            Integer ordinal,
            Integer repeat,
            List<WorkoutSession> session) {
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
        // The session list is stored as passed, not copied. Edits the caller makes to it later are
        // visible through session(), equals and hashCode.
        if (session == null) {
            throw new NullPointerException("Null session");
        }
        this.session = session;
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
    public List<WorkoutSession> session() {
        return session;
    }

    @Override
    public String toString() {
        return "WorkoutPhase{"
            + "id=" + id
            + ", title=" + title
            + ", description=" + description
            + ", ordinal=" + ordinal
            + ", repeat=" + repeat
            + ", session=" + session
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any WorkoutPhase is accepted and read through its accessors, and null fails instanceof.
        // ordinal and repeat use Integer.equals, so values above the small boxed range still
        // compare by number. session uses List.equals, which compares by order and content.
        if (o instanceof WorkoutPhase) {
            WorkoutPhase that = (WorkoutPhase) o;
            return (this.id.equals(that.id()))
                 && (this.title.equals(that.title()))
                 && (this.description.equals(that.description()))
                 && (this.ordinal.equals(that.ordinal()))
                 && (this.repeat.equals(that.repeat()))
                 && (this.session.equals(that.session()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each of the six fields multiplies by 1000003 and XORs in that
        // field's hash. Overflow wraps, and equal phases get equal hashes.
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
        h ^= session.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkoutPhase> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutPhase>() {
        @Override
        public AutoParcel_WorkoutPhase createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutPhase(in);
        }

        @Override
        public AutoParcel_WorkoutPhase[] newArray(int size) {
            return new AutoParcel_WorkoutPhase[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcel_WorkoutPhase(Parcel in) {
        // Positional reads that must track writeToParcel. The session list is rebuilt by readValue
        // with its elements loaded through CL, and an unchecked cast types it as
        // List<WorkoutSession>.
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (List<WorkoutSession>) in.readValue(CL));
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
        dest.writeValue(session);
    }

    /**
     * Loader for classes found inside the parcel, such as the session elements. It is read only at
     * unpack time, after static setup.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutPhase.class.getClassLoader();
}
