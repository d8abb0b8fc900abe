/*
 * Carries one address between screens as a Parcelable and identifies it by addressId alone. Only
 * consignee, mobile, address and idCardNo have setters. The id, province, city, district and
 * default flag are filled only through the fields, as the Parcel constructor does.
 */
package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable shipping address. isDefault is 1 for the default address and 0 otherwise; idCardNo is
 * needed only for cross-border orders.
 */
public class AddressEntity implements Parcelable {
    private int addressId;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private int isDefault;
    private String idCardNo;

    public int getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * The same address is the one with the same addressId, whichever response it came in.
     */
    @Override
    public boolean equals(Object o) {
        // && binds tighter than ||, so any AddressEntity with the same id is equal whatever its
        // other fields hold, and null fails instanceof and gives false. Objects made with the
        // no-arg constructor all have id 0 and so equal each other.
        return this == o || o instanceof AddressEntity && ((AddressEntity) o).addressId == addressId;
    }

    @Override
    public int hashCode() {
        // Returns the id so that equal addresses always hash alike, as HashMap and HashSet
        // require.
        return addressId;
    }

    public AddressEntity() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in the order written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addressId);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
        dest.writeString(this.idCardNo);
    }

    /**
     * Used by CREATOR. A new field must be written in writeToParcel and read here at the same
     * position, or every later field is read shifted.
     */
    protected AddressEntity(Parcel in) {
        this.addressId = in.readInt();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
        this.idCardNo = in.readString();
    }

    public static final Parcelable.Creator<AddressEntity> CREATOR = new Parcelable.Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel source) {
            return new AddressEntity(source);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            // Array for the framework to fill; its elements start as null.
            return new AddressEntity[size];
        }
    };
}
