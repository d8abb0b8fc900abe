/*
 * Holds a user with a required id, createTime and updateTime, plus a username that may be null.
 * The constructor rejects only the first three when they are null. equals, hashCode and the parcel
 * round trip all handle a null username without throwing.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_User extends User {
  public static final Parcelable.Creator<AutoParcel_User> CREATOR
      = new Parcelable.Creator<AutoParcel_User>() {
    public AutoParcel_User createFromParcel(Parcel in) {
      return new AutoParcel_User(in);
    }

    public AutoParcel_User[] newArray(int size) {
      return new AutoParcel_User[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_User.class.getClassLoader();
  private final String id;
  private final Long createTime;
  private final Long updateTime;
  private final String username;

  AutoParcel_User(
      String id,
      Long createTime,
      Long updateTime,
      String username) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (createTime == null) {
      throw new NullPointerException("Null createTime");
    }
    this.createTime = createTime;
    if (updateTime == null) {
      throw new NullPointerException("Null updateTime");
    }
    this.updateTime = updateTime;
    // Stored without a check, because username is the only field allowed to be null.
    this.username = username;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Long createTime() {
    return createTime;
  }

  @Override
  public Long updateTime() {
    return updateTime;
  }

  @Override
  @Nullable
  public String username() {
    return username;
  }

  @Override
  public String toString() {
    return "User{"
        + "id=" + id + ", "
        + "createTime=" + createTime + ", "
        + "updateTime=" + updateTime + ", "
        + "username=" + username
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      // A null username equals only another null username. Otherwise String.equals decides.
      return (this.id.equals(that.id()))
           && (this.createTime.equals(that.createTime()))
           && (this.updateTime.equals(that.updateTime()))
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= createTime.hashCode();
    h *= 1000003;
    h ^= updateTime.hashCode();
    h *= 1000003;
    // A null username contributes 0 to the XOR, so the hash is still defined without it.
    h ^= (username == null) ? 0 : username.hashCode();
    return h;
  }

  /**
   * writeValue records null with its own tag, so a null username reads back as null and passes the
   * constructor. A null in any of the first three positions throws instead.
   */
  private AutoParcel_User(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Long) in.readValue(CL),
        (Long) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must keep the same order as the private Parcel constructor: id, createTime, updateTime,
    // username.
    dest.writeValue(this.id);
    dest.writeValue(this.createTime);
    dest.writeValue(this.updateTime);
    dest.writeValue(this.username);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
