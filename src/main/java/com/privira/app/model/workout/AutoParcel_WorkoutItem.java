/*
 * Holds the seven values of one workout step and checks on construction that none is null, so the
 * accessors, equals, hashCode and toString use them without null guards. Instances come from the
 * package-private constructor or from a Parcel through CREATOR. writeToParcel and the private
 * Parcel constructor must walk the fields in the same order, because values are read back by
 * position. equals accepts any WorkoutItem and compares it through its accessors.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable value holder for one step of a session; the fields are required, and equality is by value against any WorkoutItem.
 */
final class AutoParcel_WorkoutItem extends WorkoutItem {

    private final String id;
    private final Integer ordinal;
    private final String movementId;
    private final Integer group;
    private final Integer subgroup;
    private final WorkoutItem.Type type;
    private final Integer quantity;

    AutoParcel_WorkoutItem(
            String id,
            Integer ordinal,
            String movementId,
            Integer group,
            Integer subgroup,
            WorkoutItem.Type type,
            Integer quantity) {
        // Each required field is checked just before it is stored. A null anywhere, including one
        // read from a parcel, throws NullPointerException naming that field, and no instance is
        // made.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (ordinal == null) {
            throw new NullPointerException("Null ordinal");
        }
        this.ordinal = ordinal;
        if (movementId == null) {
            throw new NullPointerException("Null movementId");
        }
        this.movementId = movementId;
        if (group == null) {
            throw new NullPointerException("Null group");
        }
        this.group = group;
        if (subgroup == null) {
            throw new NullPointerException("Null subgroup");
        }
        this.subgroup = subgroup;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (quantity == null) {
            throw new NullPointerException("Null quantity");
        }
        this.quantity = quantity;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public Integer ordinal() {
        return ordinal;
    }

    @Override
    public String movementId() {
        return movementId;
    }

    @Override
    public Integer group() {
        return group;
    }

    @Override
    public Integer subgroup() {
        return subgroup;
    }

    @Override
    public WorkoutItem.Type type() {
        return type;
    }

    @Override
    public Integer quantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return "WorkoutItem{"
            + "id=" + id
            + ", ordinal=" + ordinal
            + ", movementId=" + movementId
            + ", group=" + group
            + ", subgroup=" + subgroup
            + ", type=" + type
            + ", quantity=" + quantity
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false. Fields are compared with
        // equals rather than ==, so two distinct Integer boxes that both hold an ordinal of 1000
        // still match.
        if (o instanceof WorkoutItem) {
            WorkoutItem that = (WorkoutItem) o;
            return (this.id.equals(that.id()))
                 && (this.ordinal.equals(that.ordinal()))
                 && (this.movementId.equals(that.movementId()))
                 && (this.group.equals(that.group()))
                 && (this.subgroup.equals(that.subgroup()))
                 && (this.type.equals(that.type()))
                 && (this.quantity.equals(that.quantity()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in declaration order. h starts at 1 and becomes 1000003 after the first
        // multiply, then is XORed with the hash of id. Each later field multiplies the running
        // value, wrapping on int overflow, before its own XOR. Every field that equals compares is
        // hashed, so equal items hash equal.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= ordinal.hashCode();
        h *= 1000003;
        h ^= movementId.hashCode();
        h *= 1000003;
        h ^= group.hashCode();
        h *= 1000003;
        h ^= subgroup.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= quantity.hashCode();
        return h;
    }

    /**
     * Rebuilds an item from a Parcel through the private constructor; newArray only allocates the
     * typed array.
     */
    public static final Parcelable.Creator<AutoParcel_WorkoutItem> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutItem>() {
        @Override
        public AutoParcel_WorkoutItem createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutItem(in);
        }

        @Override
        public AutoParcel_WorkoutItem[] newArray(int size) {
            return new AutoParcel_WorkoutItem[size];
        }
    };

    @SuppressWarnings("unchecked")
    private AutoParcel_WorkoutItem(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. ordinal, group, subgroup and quantity
        // are all Integers, so a swapped pair would land values in the wrong fields without any
        // cast error. Delegating to the checking constructor makes a parcel with a null required
        // field fail the same way.
        this(
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (WorkoutItem.Type) in.readValue(CL),
            (Integer) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(ordinal);
        dest.writeValue(movementId);
        dest.writeValue(group);
        dest.writeValue(subgroup);
        dest.writeValue(type);
        dest.writeValue(quantity);
    }

    /**
     * Given to readValue to load classes found in the parcel. It is declared after CREATOR but
     * only read when a parcel is unpacked, by which time static setup has assigned it.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutItem.class.getClassLoader();
}
