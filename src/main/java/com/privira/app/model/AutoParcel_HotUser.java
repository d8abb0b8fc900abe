/*
 * Immutable pair of a user's Profile and that user's list of Feed posts. It is parceled as two
 * values in a fixed order and rebuilt through the same constructor, which rejects null.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_HotUser extends HotUser {

  public static final Parcelable.Creator<AutoParcel_HotUser> CREATOR
      = new Parcelable.Creator<AutoParcel_HotUser>() {
    @Override
    public AutoParcel_HotUser createFromParcel(Parcel in) {
      return new AutoParcel_HotUser(in);
    }

    @Override
    public AutoParcel_HotUser[] newArray(int size) {
      return new AutoParcel_HotUser[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_HotUser.class.getClassLoader();
  private final Profile user;
  private final List<Feed> activity;

  /**
   * Both arguments are required: a null user or a null activity list throws NullPointerException,
   * including when the object is read from a parcel.
   */
  AutoParcel_HotUser(
      Profile user,
      List<Feed> activity) {
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (activity == null) {
      throw new NullPointerException("Null activity");
    }
    this.activity = activity;
  }

  @Override
  public Profile user() {
    return user;
  }

  @Override
  public List<Feed> activity() {
    return activity;
  }

  @Override
  public String toString() {
    return "HotUser{"
        + "user=" + user
        + ", activity=" + activity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HotUser) {
      HotUser that = (HotUser) o;
      return (this.user.equals(that.user()))
           && (this.activity.equals(that.activity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs that field's hash, so field
    // order affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.activity.hashCode();
    return h;
  }

  private AutoParcel_HotUser(Parcel in) {
    // Reads user and then activity, matching writeToParcel. The list cast is unchecked, so element
    // types are not verified here.
    this(
        (Profile) in.readValue(CL),
        (List<Feed>) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(user);
    dest.writeValue(activity);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
