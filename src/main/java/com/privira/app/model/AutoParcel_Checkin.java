/*
 * Immutable check-in value holding three required strings, id, date and serial, with value
 * equality, a matching hash, and Parcel round-tripping that writes and reads the fields in the
 * same order.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Checkin extends Checkin {

    /**
     * Passed to readValue so the Parcel can resolve classes through the app's loader.
     */
    private static final ClassLoader CL = AutoParcel_Checkin.class.getClassLoader();

    private final String id;
    private final String date;
    private final String serial;

    /**
     * Each field is required; a null, including one read back from a Parcel, throws a
     * NullPointerException naming the field.
     */
    AutoParcel_Checkin(
            String id,
            String date,
            String serial) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (date == null) {
            throw new NullPointerException("Null date");
        }
        this.date = date;
        if (serial == null) {
            throw new NullPointerException("Null serial");
        }
        this.serial = serial;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    @JsonProperty("date")
    public String date() {
        return date;
    }

    @Override
    @JsonProperty("serial")
    public String serial() {
        return serial;
    }

    @Override
    public String toString() {
        return "Checkin{"
                + "id=" + id + ", "
                + "date=" + date + ", "
                + "serial=" + serial
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Checkin, not only this class, and compares through the accessors.
        if (o instanceof Checkin) {
            Checkin that = (Checkin) o;
            return (this.id.equals(that.id()))
                    && (this.date.equals(that.date()))
                    && (this.serial.equals(that.serial()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, with int overflow wrapping
        // silently; for example, starting from 1 with an id hash of 5 gives 1000003 ^ 5 = 1000006
        // before date is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= serial.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_Checkin> CREATOR = new Parcelable.Creator<AutoParcel_Checkin>() {
        @Override
        public AutoParcel_Checkin createFromParcel(Parcel in) {
            return new AutoParcel_Checkin(in);
        }

        @Override
        public AutoParcel_Checkin[] newArray(int size) {
            return new AutoParcel_Checkin[size];
        }
    };

    private AutoParcel_Checkin(Parcel in) {
        // Reads in the order writeToParcel writes, so the two must change together.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(date);
        dest.writeValue(serial);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
