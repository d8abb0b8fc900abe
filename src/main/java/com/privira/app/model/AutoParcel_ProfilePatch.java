/*
 * Holds a profile patch as five Mutable holders for name, description, gender, avatar and
 * location, each checked for null once at construction and then returned unchanged by its
 * accessor. Values cross process boundaries through Parcel: writeToParcel writes the five holders
 * in one fixed order, and the private Parcel constructor reads them back in that same order and
 * then re-enters the checking constructor. equals and hashCode compare and mix all five holders,
 * and every accessor carries @JsonIgnore, so Jackson serializes none of them.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privira.app.model.misc.Mutable;

final class AutoParcel_ProfilePatch extends ProfilePatch {
  /**
   * Android looks this static field up by name when unmarshalling. createFromParcel hands the
   * parcel to the private constructor, and newArray only allocates an array of nulls of the
   * requested length.
   */
  public static final Parcelable.Creator<AutoParcel_ProfilePatch> CREATOR
      = new Parcelable.Creator<AutoParcel_ProfilePatch>() {
    public AutoParcel_ProfilePatch createFromParcel(Parcel in) {
      return new AutoParcel_ProfilePatch(in);
    }

    public AutoParcel_ProfilePatch[] newArray(int size) {
      return new AutoParcel_ProfilePatch[size];
    }
  };
  /**
   * Passed to every readValue call so that values in the parcel are resolved with this class's
   * loader.
   */
  private static final ClassLoader CL = AutoParcel_ProfilePatch.class.getClassLoader();
  private final Mutable<String> mutableName;
  private final Mutable<String> mutableDescription;
  private final Mutable<Gender> mutableGender;
  private final Mutable<String> mutableAvatar;
  private final Mutable<String> mutableLocation;

  /**
   * Checks the holders in field order and throws a NullPointerException naming the first null one,
   * so a partly filled object is never returned. Every construction path, including unparceling,
   * goes through these checks.
   */
  AutoParcel_ProfilePatch(
      Mutable<String> mutableName,
      Mutable<String> mutableDescription,
      Mutable<Gender> mutableGender,
      Mutable<String> mutableAvatar,
      Mutable<String> mutableLocation) {
    if (mutableName == null) {
      throw new NullPointerException("Null mutableName");
    }
    this.mutableName = mutableName;
    if (mutableDescription == null) {
      throw new NullPointerException("Null mutableDescription");
    }
    this.mutableDescription = mutableDescription;
    if (mutableGender == null) {
      throw new NullPointerException("Null mutableGender");
    }
    this.mutableGender = mutableGender;
    if (mutableAvatar == null) {
      throw new NullPointerException("Null mutableAvatar");
    }
    this.mutableAvatar = mutableAvatar;
    if (mutableLocation == null) {
      throw new NullPointerException("Null mutableLocation");
    }
    this.mutableLocation = mutableLocation;
  }

  @Override
  @JsonIgnore
  public Mutable<String> mutableName() {
    return mutableName;
  }

  @Override
  @JsonIgnore
  public Mutable<String> mutableDescription() {
    return mutableDescription;
  }

  @Override
  @JsonIgnore
  public Mutable<Gender> mutableGender() {
    return mutableGender;
  }

  @Override
  @JsonIgnore
  public Mutable<String> mutableAvatar() {
    return mutableAvatar;
  }

  @Override
  @JsonIgnore
  public Mutable<String> mutableLocation() {
    return mutableLocation;
  }

  @Override
  public String toString() {
    return "ProfilePatch{"
        + "mutableName=" + mutableName + ", "
        + "mutableDescription=" + mutableDescription + ", "
        + "mutableGender=" + mutableGender + ", "
        + "mutableAvatar=" + mutableAvatar + ", "
        + "mutableLocation=" + mutableLocation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ProfilePatch, not only this class, and compares through its accessors, so
    // another implementation whose holders are equal also counts as equal.
    if (o instanceof ProfilePatch) {
      ProfilePatch that = (ProfilePatch) o;
      return (this.mutableName.equals(that.mutableName()))
           && (this.mutableDescription.equals(that.mutableDescription()))
           && (this.mutableGender.equals(that.mutableGender()))
           && (this.mutableAvatar.equals(that.mutableAvatar()))
           && (this.mutableLocation.equals(that.mutableLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, and int overflow
    // wraps silently. After the first field, h is 1000003 ^ mutableName.hashCode(). Because field
    // order matters, swapping two values usually changes the result.
    int h = 1;
    h *= 1000003;
    h ^= mutableName.hashCode();
    h *= 1000003;
    h ^= mutableDescription.hashCode();
    h *= 1000003;
    h ^= mutableGender.hashCode();
    h *= 1000003;
    h ^= mutableAvatar.hashCode();
    h *= 1000003;
    h ^= mutableLocation.hashCode();
    return h;
  }

  /**
   * Reads five values in exactly the order writeToParcel writes them, so reordering either side
   * would put values into the wrong fields. A value that reads back as null makes the delegated
   * constructor throw.
   */
  private AutoParcel_ProfilePatch(Parcel in) {
    this(
        (Mutable<String>) in.readValue(CL),
        (Mutable<String>) in.readValue(CL),
        (Mutable<Gender>) in.readValue(CL),
        (Mutable<String>) in.readValue(CL),
        (Mutable<String>) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.mutableName);
    dest.writeValue(this.mutableDescription);
    dest.writeValue(this.mutableGender);
    dest.writeValue(this.mutableAvatar);
    dest.writeValue(this.mutableLocation);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special contents are reported.
    return 0;
  }
}
