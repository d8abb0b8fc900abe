/*
 * Immutable Parcelable holding a resource key, an upload token and a signature parsed from JSON
 * and passed to the generated subclass.
 */
package com.privira.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class UploadToken implements Parcelable {

    @JsonCreator
    public static UploadToken create(@JsonProperty("key") String key, @JsonProperty("upload_token") String uploadToken, @JsonProperty("signature") String signature) {
        return new AutoParcel_UploadToken(key, uploadToken, signature);
    }

    /**
     * The JSON field "key" is exposed under the name resourceId(), and that name is also used when
     * it is written out.
     */
    @JsonProperty("key")
    public abstract String resourceId();

    @JsonProperty("upload_token")
    public abstract String uploadToken();

    public abstract String signature();

}
