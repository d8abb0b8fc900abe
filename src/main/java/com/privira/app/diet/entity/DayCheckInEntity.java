/*
 * Groups one day's check-ins into breakfast, lunch and dinner slots under a single date, and
 * passes them between components as a Parcelable. Each slot is a nested CheckInEntity written with
 * writeParcelable, so an empty slot stays null after the round trip.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DayCheckInEntity implements Parcelable {

    private Date date;
    private CheckInEntity breakfast;
    private CheckInEntity lunch;
    private CheckInEntity dinner;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public CheckInEntity getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(CheckInEntity breakfast) {
        this.breakfast = breakfast;
    }

    public CheckInEntity getLunch() {
        return lunch;
    }

    public void setLunch(CheckInEntity lunch) {
        this.lunch = lunch;
    }

    public CheckInEntity getDinner() {
        return dinner;
    }

    public void setDinner(CheckInEntity dinner) {
        this.dinner = dinner;
    }

    /**
     * The only public constructor; it sets the day and leaves all three meal slots null until the
     * setters fill them.
     */
    public DayCheckInEntity(Date date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the date as epoch milliseconds, with -1 for null. It then writes the three meals
        // in breakfast, lunch, dinner order, which the Parcel constructor reads back in the same
        // order.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeParcelable(this.breakfast, flags);
        dest.writeParcelable(this.lunch, flags);
        dest.writeParcelable(this.dinner, flags);
    }

    protected DayCheckInEntity(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // CheckInEntity's class loader lets the Parcel find that class when it rebuilds the nested
        // entry.
        this.breakfast = in.readParcelable(CheckInEntity.class.getClassLoader());
        this.lunch = in.readParcelable(CheckInEntity.class.getClassLoader());
        this.dinner = in.readParcelable(CheckInEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<DayCheckInEntity> CREATOR = new Parcelable.Creator<DayCheckInEntity>() {
        @Override
        public DayCheckInEntity createFromParcel(Parcel source) {
            return new DayCheckInEntity(source);
        }

        @Override
        public DayCheckInEntity[] newArray(int size) {
            return new DayCheckInEntity[size];
        }
    };
}
