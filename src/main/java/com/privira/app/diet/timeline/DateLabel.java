/*
 * Parcelable holder of a date and a highlight flag. They are written as a long then a byte, and
 * the parcel constructor reads them back in that same order.
 */
package com.privira.app.diet.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DateLabel implements Parcelable {

    public static final Parcelable.Creator<DateLabel> CREATOR =
            new DateLabelCreator();

    Date date;

    boolean highlighted;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1, which the constructor turns back into null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1L);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
    }

    protected DateLabel(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.highlighted = in.readByte() != 0;
    }
}
