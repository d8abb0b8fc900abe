package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page's request to pay one of its orders natively.
 */
public class JSPayOrder implements Parcelable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JSPayOrder() {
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
        dest.writeString(this.orderId);
    }

    protected JSPayOrder(Parcel in) {
        this.orderId = in.readString();
    }

    public static final Parcelable.Creator<JSPayOrder> CREATOR = new Parcelable.Creator<JSPayOrder>() {
        @Override
        public JSPayOrder createFromParcel(Parcel source) {
            return new JSPayOrder(source);
        }

        @Override
        public JSPayOrder[] newArray(int size) {
            return new JSPayOrder[size];
        }
    };
}
