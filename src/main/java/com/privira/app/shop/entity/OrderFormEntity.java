/*
 * Holds the order form as a Parcelable so it can travel between screens, with the address and
 * coupon nested as Parcelables of their own. The three amounts have only getters. The address,
 * coupon id, coupon and pay method can be changed through setters.
 */
package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order form the server prepares for confirmation. The amounts are in yuan; address,
 * coupon and payMethod are filled in before the form is booked.
 */
public class OrderFormEntity implements Parcelable {
    private double orderAmount;
    private double postage;
    private double taxation;
    private AddressEntity address;
    /**
     * couponId and coupon are kept and parcelled separately; setting one does not change the
     * other.
     */
    private String couponId;
    private CouponEntity coupon;
    private String payMethod;

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getPostage() {
        return postage;
    }

    public double getTaxation() {
        return taxation;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public OrderFormEntity() {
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
        dest.writeDouble(this.orderAmount);
        dest.writeDouble(this.postage);
        dest.writeDouble(this.taxation);
        // writeParcelable records the nested class name and writes a null marker for a missing
        // address or coupon, so both may be null.
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.couponId);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.payMethod);
    }

    protected OrderFormEntity(Parcel in) {
        this.orderAmount = in.readDouble();
        this.postage = in.readDouble();
        this.taxation = in.readDouble();
        // The loader must be able to load the app's entity classes; with one that cannot, reading
        // fails with BadParcelableException.
        this.address = in.readParcelable(AddressEntity.class.getClassLoader());
        this.couponId = in.readString();
        this.coupon = in.readParcelable(CouponEntity.class.getClassLoader());
        this.payMethod = in.readString();
    }

    public static final Parcelable.Creator<OrderFormEntity> CREATOR = new Parcelable.Creator<OrderFormEntity>() {
        @Override
        public OrderFormEntity createFromParcel(Parcel source) {
            return new OrderFormEntity(source);
        }

        @Override
        public OrderFormEntity[] newArray(int size) {
            return new OrderFormEntity[size];
        }
    };
}
