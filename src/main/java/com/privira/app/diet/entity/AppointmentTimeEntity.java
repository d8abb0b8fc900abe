/*
 * Holds a start and an end time and passes them between Android components as a Parcelable, with
 * each date sent as milliseconds since the epoch.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * A time slot in which a dietitian can be booked.
 */
public class AppointmentTimeEntity implements Parcelable {
    private Date start;
    private Date end;

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public AppointmentTimeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in the order written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as the marker -1, which the Parcel constructor turns back into
        // null.
        dest.writeLong(this.start != null ? this.start.getTime() : -1);
        dest.writeLong(this.end != null ? this.end.getTime() : -1);
    }

    /**
     * Reads start before end, matching the write order; swapping the reads would exchange the two
     * times.
     */
    protected AppointmentTimeEntity(Parcel in) {
        long tmpStart = in.readLong();
        this.start = tmpStart == -1 ? null : new Date(tmpStart);
        long tmpEnd = in.readLong();
        this.end = tmpEnd == -1 ? null : new Date(tmpEnd);
    }

    /**
     * Lets Android rebuild the entity from a Parcel and create arrays of it.
     */
    public static final Parcelable.Creator<AppointmentTimeEntity> CREATOR = new Parcelable.Creator<AppointmentTimeEntity>() {
        @Override
        public AppointmentTimeEntity createFromParcel(Parcel source) {
            return new AppointmentTimeEntity(source);
        }

        @Override
        public AppointmentTimeEntity[] newArray(int size) {
            return new AppointmentTimeEntity[size];
        }
    };
}
