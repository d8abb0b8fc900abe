/*
 * A check-in record of an id, a date and a serial, all kept as strings, that can be passed between
 * Android components as a Parcelable. The class has no setters, so the fields are set only through
 * a constructor. writeToParcel and the Parcel constructor must keep the same field order, id then
 * date then serial, or the values will come back in the wrong fields.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckinEntity implements Parcelable {

    /**
     * One shared class loader, passed to every readValue call in the Parcel constructor.
     */
    private static final ClassLoader classLoader = CheckinEntity.class.getClassLoader();

    private String id;
    private String date;
    private String serial;

    public CheckinEntity() {
    }

    public CheckinEntity(String id, String date, String serial) {
        this.id = id;
        this.date = date;
        this.serial = serial;
    }

    public String id() {
        return id;
    }

    public String date() {
        return date;
    }

    public String serial() {
        return serial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so a null field survives the round trip
        // and reads back as null.
        dest.writeValue(this.id);
        dest.writeValue(this.date);
        dest.writeValue(this.serial);
    }

    public static final Parcelable.Creator<CheckinEntity> CREATOR = new Parcelable.Creator<CheckinEntity>() {
        public CheckinEntity createFromParcel(Parcel source) {
            return new CheckinEntity(source);
        }

        public CheckinEntity[] newArray(int size) {
            return new CheckinEntity[size];
        }
    };

    /**
     * Reads the three values in the order writeToParcel wrote them, then casts each to String and
     * hands it to the public constructor.
     */
    CheckinEntity(Parcel in) {
        this((String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader));
    }
}
