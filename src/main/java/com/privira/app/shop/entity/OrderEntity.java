package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A booked order. closeTime is the number of seconds left before an unpaid order closes;
 * payUrl pays it with the pay method chosen when it was booked.
 */
public class OrderEntity implements Parcelable {
    private String orderId;
    private double payAmount;
    private long closeTime;
    private String payUrl;

    public String getOrderId() {
        return orderId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public OrderEntity() {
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
        dest.writeDouble(this.payAmount);
        dest.writeLong(this.closeTime);
        dest.writeString(this.payUrl);
    }

    protected OrderEntity(Parcel in) {
        this.orderId = in.readString();
        this.payAmount = in.readDouble();
        this.closeTime = in.readLong();
        this.payUrl = in.readString();
    }

    public static final Parcelable.Creator<OrderEntity> CREATOR = new Parcelable.Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };
}
