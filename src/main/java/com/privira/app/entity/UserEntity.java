/*
 * Carries a user's phone fields and a list of OauthEntity, filled by Gson from JSON or rebuilt
 * from a Parcel. phoneNum and oauth each have two getters that return the same field.
 * writeToParcel writes phoneNum, phoneNumber, phoneZone and then the oauth list, and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserEntity implements Parcelable{

    private static final ClassLoader CL = UserEntity.class.getClassLoader();

    /**
     * Returns the same field as getPhoneNum.
     */
    public String phoneNum() {
        return phoneNum;
    }

    public List<OauthEntity> oauth() {
        return oauth;
    }
    /**
     * "phoneNumber" and "phoneNum" are separate JSON members mapped to separate fields; neither is
     * derived from the other.
     */
    @SerializedName(value = "phoneNumber")
        private String phoneNumber;
    @SerializedName(value = "phoneNum")
        private String phoneNum;
    @SerializedName(value = "phoneZone")
        private String phoneZone;

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }
    public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
        public String getPhoneZone() {
            return phoneZone;
        }

        public void setPhoneZone(String phoneZone) {
            this.phoneZone = phoneZone;
        }
        private List<OauthEntity> oauth;

        public List<OauthEntity> getOauth() {
            return oauth;
        }

        public void setOauth(List<OauthEntity> oauth) {
            this.oauth = oauth;
        }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNum);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.phoneZone);

        // A null list is written as a count of -1, which createTypedArrayList turns back into null
        // rather than an empty list.
        dest.writeTypedList(oauth);
    }

    public UserEntity() {
    }

    /**
     * Leaves phoneNumber and phoneZone null.
     */
    public UserEntity(String phoneNum, List<OauthEntity> oauth) {
        this.phoneNum = phoneNum;
        this.oauth = oauth;
    }

    protected UserEntity(Parcel in) {
        this.phoneNum = in.readString();
        this.phoneNumber = in.readString();
        this.phoneZone = in.readString();
        // Each element is rebuilt through OauthEntity.CREATOR, so it depends on OauthEntity
        // reading back what its own writeToParcel wrote.
        this.oauth = in.createTypedArrayList(OauthEntity.CREATOR);
    }

    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
