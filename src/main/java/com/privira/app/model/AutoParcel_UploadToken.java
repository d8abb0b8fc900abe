/*
 * Holds an upload token as three non-null strings: resourceId, uploadToken and signature.
 * resourceId is exposed to Jackson under the JSON key "key" and uploadToken under "upload_token",
 * while signature has no annotation here. Instances are parceled as three values in a fixed order,
 * and equality and hashing use all three.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_UploadToken extends UploadToken {
  public static final Parcelable.Creator<AutoParcel_UploadToken> CREATOR
      = new Parcelable.Creator<AutoParcel_UploadToken>() {
    public AutoParcel_UploadToken createFromParcel(Parcel in) {
      return new AutoParcel_UploadToken(in);
    }

    public AutoParcel_UploadToken[] newArray(int size) {
      return new AutoParcel_UploadToken[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_UploadToken.class.getClassLoader();
  private final String resourceId;
  private final String uploadToken;
  private final String signature;

  /**
   * Throws a NullPointerException naming the first null argument, in the order resourceId,
   * uploadToken, signature.
   */
  AutoParcel_UploadToken(
      String resourceId,
      String uploadToken,
      String signature) {
    if (resourceId == null) {
      throw new NullPointerException("Null resourceId");
    }
    this.resourceId = resourceId;
    if (uploadToken == null) {
      throw new NullPointerException("Null uploadToken");
    }
    this.uploadToken = uploadToken;
    if (signature == null) {
      throw new NullPointerException("Null signature");
    }
    this.signature = signature;
  }

  /**
   * The JSON key "key" differs from the Java name, so renaming either one does not rename the
   * other.
   */
  @Override
  @JsonProperty("key")
  public String resourceId() {
    return resourceId;
  }

  @Override
  @JsonProperty("upload_token")
  public String uploadToken() {
    return uploadToken;
  }

  @Override
  public String signature() {
    return signature;
  }

  @Override
  public String toString() {
    return "UploadToken{"
        + "resourceId=" + resourceId + ", "
        + "uploadToken=" + uploadToken + ", "
        + "signature=" + signature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UploadToken implementation whose three accessors return equal strings counts as equal.
    if (o instanceof UploadToken) {
      UploadToken that = (UploadToken) o;
      return (this.resourceId.equals(that.resourceId()))
           && (this.uploadToken.equals(that.uploadToken()))
           && (this.signature.equals(that.signature()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the three string hashes in field order, multiplying by 1000003 before each XOR, with
    // int overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= resourceId.hashCode();
    h *= 1000003;
    h ^= uploadToken.hashCode();
    h *= 1000003;
    h ^= signature.hashCode();
    return h;
  }

  /**
   * Reads back the three strings in write order, so changing the order on one side alone would
   * swap the values between fields.
   */
  private AutoParcel_UploadToken(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.resourceId);
    dest.writeValue(this.uploadToken);
    dest.writeValue(this.signature);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
