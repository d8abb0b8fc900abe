/*
 * Holds a message payload with text, icon, title, alert, target, uuid, a broadcast flag and a list
 * of types, and parcels it. target() turns the stored string into an android.net.Uri on each call.
 * The Parcel constructor reads fields back in the order writeToParcel writes them, ending with the
 * flag byte and the string list.
 */
package com.privira.app.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayloadEntity implements Parcelable {

    private String text;

    private String icon;

    private String title;

    private String alert;

    private String target;

    private String uuid;

    private boolean broadcast;

    private List<String> type;

    public boolean broadcast() {
        return broadcast;
    }

    public List<String> type() {
        return type;
    }

    public String title() {
        return title;
    }

    public String text() {
        return text;
    }

    public String alert() {
        return alert;
    }

    public String icon() {
        return icon;
    }

    public String uuid() {
        return uuid;
    }

    /**
     * Parses on every call and keeps no copy, so each call builds a new Uri from the raw string.
     */
    public Uri target() {
        return Uri.parse(target);
    }

    public static final Parcelable.Creator<PayloadEntity> CREATOR = new Parcelable.Creator<PayloadEntity>() {
        @Override
        public PayloadEntity createFromParcel(Parcel source) {
            return new PayloadEntity(source);
        }

        @Override
        public PayloadEntity[] newArray(int size) {
            return new PayloadEntity[size];
        }
    };

    public PayloadEntity() {
    }

    @Override
    public String toString() {
        return "PayloadEntity{" +
                "text='" + text + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", alert='" + alert + '\'' +
                ", target='" + target + '\'' +
                ", uuid='" + uuid + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.alert);
        dest.writeString(this.target);
        dest.writeString(this.uuid);
        // The flag is written as a byte, 1 for true and 0 for false. On reading, any non-zero byte
        // counts as true.
        dest.writeByte(broadcast ? (byte) 1 : (byte) 0);
        // writeStringList accepts a null list, and createStringArrayList returns null for it.
        // Otherwise it returns a new ArrayList holding the same strings in order.
        dest.writeStringList(this.type);
    }

    protected PayloadEntity(Parcel in) {
        this.text = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.alert = in.readString();
        this.target = in.readString();
        this.uuid = in.readString();
        this.broadcast = in.readByte() != 0;
        this.type = in.createStringArrayList();
    }

}
