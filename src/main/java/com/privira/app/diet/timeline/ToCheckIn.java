/*
 * Parcelable pair of a date and content text. writeToParcel stores the date as epoch milliseconds,
 * with -1 for null, followed by the string. The parcel constructor reads them back in that order.
 */
package com.privira.app.diet.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ToCheckIn implements Parcelable {

    public static final Parcelable.Creator<ToCheckIn> CREATOR =
            new ToCheckInCreator();

    public Date date;
    public String content;

    public ToCheckIn(Date date, String content) {
        this.date = date;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date != null ? this.date.getTime() : -1L);
        // writeString accepts null, and readString returns it as null.
        dest.writeString(this.content);
    }

    protected ToCheckIn(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.content = in.readString();
    }
}
