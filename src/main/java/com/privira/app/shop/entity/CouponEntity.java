/*
 * Holds one coupon's data and passes it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must list the fields in exactly the same order and with the same
 * types, because a Parcel stores no field names. CREATOR hands the Parcel to that constructor.
 * Dates travel as epoch milliseconds, with -1 written for a null Date and turned back into null on
 * read.
 */
package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CouponEntity implements Parcelable {
    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<CouponEntity> CREATOR           = new CouponEntityCreator();
    public static final int                   TYPE_USABLE       = 1;
    /**
     * Every field has a getter and setter that store or return the value as is, with no checks.
     */
    private             String                accountId;
    private             Date                  activeTime;
    private             double                couponAmount;
    private             String                couponId;
    private             String                couponLimit;
    private             String                couponName;
    private             int                   couponTemplateId;
    private             Date                  createTime;
    private             Date                  expireTime;
    private             String                redeemCode;
    private             int                   status;
    private             Date                  takenTime;
    private             double                threshold;
    private             int                   type;
    private             Date                  updateTime;

    /**
     * Returns 0 because the parcel holds only strings, ints, doubles and longs, with no file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponLimit() {
        return this.couponLimit;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCouponTemplateId() {
        return this.couponTemplateId;
    }

    public void setCouponTemplateId(int couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public String getRedeemCode() {
        return this.redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getThreshold() {
        return this.threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getCouponAmount() {
        return this.couponAmount;
    }

    /**
     * Java picks this overload for an int argument, so setCouponAmount(5) stores 5.0, while a
     * double argument goes to the other setter.
     */
    public void setCouponAmount(int couponAmount) {
        this.couponAmount = (double) couponAmount;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getTakenTime() {
        return this.takenTime;
    }

    public void setTakenTime(Date takenTime) {
        this.takenTime = takenTime;
    }

    public Date getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(Date activeTime) {
        this.activeTime = activeTime;
    }

    public Date getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static Creator<CouponEntity> getCREATOR() {
        return CREATOR;
    }

    public CouponEntity() {
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Default -1 marks a null updateTime; it is replaced by the real milliseconds only when
        // updateTime is set.
        long j = -1;
        parcel.writeString(this.couponId);
        parcel.writeString(this.couponName);
        parcel.writeString(this.couponLimit);
        parcel.writeString(this.accountId);
        parcel.writeInt(this.couponTemplateId);
        parcel.writeString(this.redeemCode);
        parcel.writeInt(this.status);
        parcel.writeDouble(this.threshold);
        parcel.writeDouble(this.couponAmount);
        // Each nullable Date is written as getTime() or -1, so a Date at exactly -1 ms before the
        // epoch reads back as null.
        parcel.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        if (this.updateTime != null) {
            j = this.updateTime.getTime();
        }
        parcel.writeLong(j);
        parcel.writeLong(this.takenTime != null ? this.takenTime.getTime() : -1);
        parcel.writeLong(this.activeTime != null ? this.activeTime.getTime() : -1);
        parcel.writeLong(this.expireTime != null ? this.expireTime.getTime() : -1);
        // type is written last, so the constructor must also read it last.
        parcel.writeInt(this.type);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reading one out of order shifts every
     * later read, so swapping the threshold and couponAmount reads would swap their values.
     */
    protected CouponEntity(Parcel parcel) {
        // Null fallback used for expireTime when its stored value is -1.
        Date date = null;
        this.couponId = parcel.readString();
        this.couponName = parcel.readString();
        this.couponLimit = parcel.readString();
        this.accountId = parcel.readString();
        this.couponTemplateId = parcel.readInt();
        this.redeemCode = parcel.readString();
        this.status = parcel.readInt();
        this.threshold = parcel.readDouble();
        this.couponAmount = parcel.readDouble();
        long createTimeMillis = parcel.readLong();
        // A stored -1 gives null, and any other long gives a new Date with those milliseconds, so
        // 0 gives the start of the epoch.
        this.createTime = createTimeMillis == -1 ? null : new Date(createTimeMillis);
        long updateTimeMillis = parcel.readLong();
        this.updateTime = updateTimeMillis == -1 ? null : new Date(updateTimeMillis);
        long takenTimeMillis = parcel.readLong();
        this.takenTime = takenTimeMillis == -1 ? null : new Date(takenTimeMillis);
        long activeTimeMillis = parcel.readLong();
        this.activeTime = activeTimeMillis == -1 ? null : new Date(activeTimeMillis);
        long expireTimeMillis = parcel.readLong();
        this.expireTime = expireTimeMillis != -1 ? new Date(expireTimeMillis) : date;
        this.type = parcel.readInt();
    }
}
