/*
 * Holds the login credential returned to the client: a user id, a token and its expiry, all as
 * strings. Gson maps the JSON keys userId and tokenExpires onto the fields uid and expiration,
 * while token keeps its field name. As a Parcelable, it writes the three values with writeValue in
 * the order uid, token, expiration and reads them back in that same order through the
 * three-argument constructor.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CredentialEntity implements Parcelable {

    private static final ClassLoader classLoader = CredentialEntity.class.getClassLoader();

    /**
     * Gson reads the JSON key userId into this field; getUid exposes it under its own name.
     */
    @SerializedName("userId")
    private String uid;
    private String token;
    /**
     * The expiry is stored as the raw string from JSON; nothing here parses it or checks it
     * against the current time.
     */
    @SerializedName("tokenExpires")
    private String expiration;

    public CredentialEntity() {
    }

    public CredentialEntity(String uid, String token, String expiration) {
        this.uid = uid;
        this.token = token;
        this.expiration = expiration;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getExpiration() {
        return expiration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry, so a null token or expiry reads back as null instead of
        // failing.
        dest.writeValue(this.uid);
        dest.writeValue(this.token);
        dest.writeValue(this.expiration);
    }

    public static final Parcelable.Creator<CredentialEntity> CREATOR = new Parcelable.Creator<CredentialEntity>() {
        public CredentialEntity createFromParcel(Parcel source) {
            return new CredentialEntity(source);
        }

        public CredentialEntity[] newArray(int size) {
            return new CredentialEntity[size];
        }
    };

    /**
     * Casts each value back to String in write order and delegates to the public constructor.
     */
    CredentialEntity(Parcel in) {
        this((String) in.readValue(classLoader),
                (String) in.readValue(classLoader),
                (String) in.readValue(classLoader));
    }
}
