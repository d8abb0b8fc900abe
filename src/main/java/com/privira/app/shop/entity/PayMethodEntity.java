package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Map;

/**
 * What paying an order takes: the amount, the seconds left before it closes and one pay URL per
 * pay method ("alipay_wap", "weixin_app").
 */
public class PayMethodEntity implements Parcelable {
    private double payAmount;
    private int closeTime;
    private Map<String, String> payUrls;

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * The pay URL for the given pay method, or null when the order cannot be paid that way.
     */
    public String getPayUrl(String payMethod) {
        return payUrls == null ? null : payUrls.get(payMethod);
    }

    public PayMethodEntity() {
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
        dest.writeDouble(this.payAmount);
        dest.writeInt(this.closeTime);
        dest.writeMap(this.payUrls);
    }

    protected PayMethodEntity(Parcel in) {
        this.payAmount = in.readDouble();
        this.closeTime = in.readInt();
        this.payUrls = in.readHashMap(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayMethodEntity> CREATOR = new Parcelable.Creator<PayMethodEntity>() {
        @Override
        public PayMethodEntity createFromParcel(Parcel source) {
            return new PayMethodEntity(source);
        }

        @Override
        public PayMethodEntity[] newArray(int size) {
            return new PayMethodEntity[size];
        }
    };
}
