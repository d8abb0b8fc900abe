/*
 * Holds a signature, a resource id and an upload token, filled either by Gson from JSON or rebuilt
 * from an Android Parcel. writeToParcel writes the three values in the order signature,
 * resourceId, uploadToken, and the Parcel constructor reads them back in that same order, so any
 * change to one must be mirrored in the other.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadTokenEntity implements Parcelable {

    public static final Creator<UploadTokenEntity> CREATOR = new Creator<UploadTokenEntity>() {
        @Override
        public UploadTokenEntity createFromParcel(Parcel source) {
            return new UploadTokenEntity(source);
        }

        @Override
        public UploadTokenEntity[] newArray(int size) {
            return new UploadTokenEntity[size];
        }
    };

    private static final ClassLoader CL = UploadTokenEntity.class.getClassLoader();

    private String signature;

    /**
     * Gson fills this field from the JSON member "key"; the name resourceId appears only in Java.
     */
    @SerializedName(value = "key")
    private String resourceId;

    private String uploadToken;

    public UploadTokenEntity() {
    }

    public UploadTokenEntity(String signature, String resourceId, String uploadToken) {
        this.signature = signature;
        this.resourceId = resourceId;
        this.uploadToken = uploadToken;
    }

    public String signature() {
        return signature;
    }

    public String resourceId() {
        return resourceId;
    }

    public String uploadToken() {
        return uploadToken;
    }

    UploadTokenEntity(Parcel in) {
        // Each readValue returns an Object that is cast back to String; a null written by
        // writeValue comes back as null.
        this((String) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(signature);
        dest.writeValue(resourceId);
        dest.writeValue(uploadToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
