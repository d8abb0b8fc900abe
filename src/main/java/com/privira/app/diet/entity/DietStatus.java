/*
 * Holds a diet-service status code together with an appointment time, a mobile number and payment
 * info, and passes them between components as a Parcelable. The status field is meant to hold one
 * of the STATUS_ constants from 0 to 6, but setStatus stores any int exactly as given.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.shop.entity.PayMethodEntity;

public class DietStatus implements Parcelable {

    public static final int STATUS_EMPTY = 0;
    public static final int STATUS_FREE = 1;
    public static final int STATUS_TO_PAY = 2;
    public static final int STATUS_APPOINTMENT = 3;
    public static final int STATUS_CUSTOMIZING = 4;
    public static final int STATUS_PAY_OUT_TIME = 5;
    public static final int STATUS_PAY_ADVANCE = 6;

    private AppointmentTimeEntity appointmentTime;
    private int status;
    private String mobile;
    private PayMethodEntity payInfo;
    public AppointmentTimeEntity getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(AppointmentTimeEntity appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public PayMethodEntity getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayMethodEntity payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested objects go through writeParcelable, which also accepts null. The Parcel
     * constructor reads them with each class's own loader, in the same order: appointment time,
     * status, mobile, payment info.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.appointmentTime, flags);
        dest.writeInt(this.status);
        dest.writeString(this.mobile);
        dest.writeParcelable(this.payInfo, flags);
    }

    /**
     * Leaves status at 0, which equals STATUS_EMPTY, and every reference field null.
     */
    public DietStatus() {
    }

    protected DietStatus(Parcel in) {
        this.appointmentTime = in.readParcelable(AppointmentTimeEntity.class.getClassLoader());
        this.status = in.readInt();
        this.mobile = in.readString();
        this.payInfo = in.readParcelable(PayMethodEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<DietStatus> CREATOR = new Parcelable.Creator<DietStatus>() {
        @Override
        public DietStatus createFromParcel(Parcel source) {
            return new DietStatus(source);
        }

        @Override
        public DietStatus[] newArray(int size) {
            return new DietStatus[size];
        }
    };
}
