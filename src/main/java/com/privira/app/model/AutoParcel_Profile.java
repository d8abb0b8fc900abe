/*
 * Immutable user profile: timestamps, user id, follow state, name, description, gender, optional
 * avatar and location, and statistics. The constructor requires eight of the eleven fields, while
 * beingFollowTime, avatar and location may be null. equals, hashCode and the parcel path all treat
 * that split the same way. Jackson annotations rename user_id and being_followed_time and ignore
 * the two Mutable holders. writeToParcel and the private Parcel constructor share one field order
 * that must stay aligned.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.misc.Mutable;

final class AutoParcel_Profile extends Profile {

  public static final Parcelable.Creator<AutoParcel_Profile> CREATOR
      = new Parcelable.Creator<AutoParcel_Profile>() {
    @Override
    public AutoParcel_Profile createFromParcel(Parcel in) {
      return new AutoParcel_Profile(in);
    }

    @Override
    public AutoParcel_Profile[] newArray(int size) {
      return new AutoParcel_Profile[size];
    }
  };

  /**
   * Loader passed to every readValue call so that class-typed values in the parcel, such as Gender
   * and the Mutable holders, can be resolved.
   */
  private static final ClassLoader CL = AutoParcel_Profile.class.getClassLoader();
  private final Long createTime;
  private final Long updateTime;
  private final String userId;
  private final Mutable<Long> mutableFollowTime;
  private final Long beingFollowTime;
  private final String name;
  private final String description;
  private final Gender gender;
  private final String avatar;
  private final String location;
  private final Mutable<Statistic> statistic;

  AutoParcel_Profile(
      Long createTime,
      Long updateTime,
      String userId,
      Mutable<Long> mutableFollowTime,
      Long beingFollowTime,
      String name,
      String description,
      Gender gender,
      String avatar,
      String location,
      Mutable<Statistic> statistic) {
    // Null checks run in declaration order and skip beingFollowTime, avatar and location. For
    // example, if both name and gender are null, the error reads Null name because name is checked
    // first.
    if (createTime == null) {
      throw new NullPointerException("Null createTime");
    }
    this.createTime = createTime;
    if (updateTime == null) {
      throw new NullPointerException("Null updateTime");
    }
    this.updateTime = updateTime;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
    if (mutableFollowTime == null) {
      throw new NullPointerException("Null mutableFollowTime");
    }
    this.mutableFollowTime = mutableFollowTime;
    this.beingFollowTime = beingFollowTime;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (gender == null) {
      throw new NullPointerException("Null gender");
    }
    this.gender = gender;
    this.avatar = avatar;
    this.location = location;
    if (statistic == null) {
      throw new NullPointerException("Null statistic");
    }
    this.statistic = statistic;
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
  @JsonProperty("user_id")
  public String userId() {
    return userId;
  }

  /**
   * JsonIgnore keeps Jackson from writing or reading this Mutable holder through its accessor. The
   * same applies to statistic.
   */
  @Override
  @JsonIgnore
  public Mutable<Long> mutableFollowTime() {
    return mutableFollowTime;
  }

  /**
   * Jackson maps this accessor to the key being_followed_time, which differs from the accessor
   * name. The value may be null, and Jackson then leaves it null.
   */
  @Override
  @JsonProperty("being_followed_time")
  @Nullable
  public Long beingFollowTime() {
    return beingFollowTime;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Gender gender() {
    return gender;
  }

  @Override
  @Nullable
  public String avatar() {
    return avatar;
  }

  @Override
  @Nullable
  public String location() {
    return location;
  }

  @Override
  @JsonIgnore
  public Mutable<Statistic> statistic() {
    return statistic;
  }

  @Override
  public String toString() {
    return "Profile{"
        + "createTime=" + createTime
        + ", updateTime=" + updateTime
        + ", userId=" + userId
        + ", mutableFollowTime=" + mutableFollowTime
        + ", beingFollowTime=" + beingFollowTime
        + ", name=" + name
        + ", description=" + description
        + ", gender=" + gender
        + ", avatar=" + avatar
        + ", location=" + location
        + ", statistic=" + statistic
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Profile) {
      Profile that = (Profile) o;
      // Optional fields are compared null-safely. Required fields call equals directly, because
      // the constructor has already ruled out null.
      return (this.createTime.equals(that.createTime()))
           && (this.updateTime.equals(that.updateTime()))
           && (this.userId.equals(that.userId()))
           && (this.mutableFollowTime.equals(that.mutableFollowTime()))
           && ((this.beingFollowTime == null) ? (that.beingFollowTime() == null) : this.beingFollowTime.equals(that.beingFollowTime()))
           && (this.name.equals(that.name()))
           && (this.description.equals(that.description()))
           && (this.gender.equals(that.gender()))
           && ((this.avatar == null) ? (that.avatar() == null) : this.avatar.equals(that.avatar()))
           && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
           && (this.statistic.equals(that.statistic()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.createTime.hashCode();
    h *= 1000003;
    h ^= this.updateTime.hashCode();
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.mutableFollowTime.hashCode();
    h *= 1000003;
    // Each of the three optional fields adds 0 when null, so a profile without avatar or location
    // still gets a stable hash.
    h ^= (this.beingFollowTime == null) ? 0 : this.beingFollowTime.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= this.gender.hashCode();
    h *= 1000003;
    h ^= (this.avatar == null) ? 0 : this.avatar.hashCode();
    h *= 1000003;
    h ^= (this.location == null) ? 0 : this.location.hashCode();
    h *= 1000003;
    h ^= this.statistic.hashCode();
    return h;
  }

  private AutoParcel_Profile(Parcel in) {
    // The eleven reads mirror writeToParcel. Several slots share a type (three Long, five String),
    // so a reorder among them would pass the casts but silently move values between fields.
    this(
        (Long) in.readValue(CL),
        (Long) in.readValue(CL),
        (String) in.readValue(CL),
        (Mutable<Long>) in.readValue(CL),
        (Long) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Gender) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Mutable<Statistic>) in.readValue(CL));
  }

  /**
   * Nullable fields are written as-is, and writeValue records null so the matching read returns
   * null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(createTime);
    dest.writeValue(updateTime);
    dest.writeValue(userId);
    dest.writeValue(mutableFollowTime);
    dest.writeValue(beingFollowTime);
    dest.writeValue(name);
    dest.writeValue(description);
    dest.writeValue(gender);
    dest.writeValue(avatar);
    dest.writeValue(location);
    dest.writeValue(statistic);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
