/*
 * Immutable set of three counters for new replies, new followers and new praise. Jackson
 * annotations on the accessors map them to snake_case JSON keys, and a Parcel carries them as
 * three Integer values. The constructor requires all three, including when it rebuilds an object
 * from a parcel.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_NotificationBadgeStatus extends NotificationBadgeStatus {

  public static final Parcelable.Creator<AutoParcel_NotificationBadgeStatus> CREATOR
      = new Parcelable.Creator<AutoParcel_NotificationBadgeStatus>() {
    @Override
    public AutoParcel_NotificationBadgeStatus createFromParcel(Parcel in) {
      return new AutoParcel_NotificationBadgeStatus(in);
    }

    @Override
    public AutoParcel_NotificationBadgeStatus[] newArray(int size) {
      return new AutoParcel_NotificationBadgeStatus[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_NotificationBadgeStatus.class.getClassLoader();
  private final Integer totalNewReply;
  private final Integer totalNewFollower;
  private final Integer totalNewPraise;

  AutoParcel_NotificationBadgeStatus(
      Integer totalNewReply,
      Integer totalNewFollower,
      Integer totalNewPraise) {
    // Each count must be non-null, and a missing one throws NullPointerException naming it. Zero
    // is accepted, and negative values are not rejected.
    if (totalNewReply == null) {
      throw new NullPointerException("Null totalNewReply");
    }
    this.totalNewReply = totalNewReply;
    if (totalNewFollower == null) {
      throw new NullPointerException("Null totalNewFollower");
    }
    this.totalNewFollower = totalNewFollower;
    if (totalNewPraise == null) {
      throw new NullPointerException("Null totalNewPraise");
    }
    this.totalNewPraise = totalNewPraise;
  }

  /**
   * JsonProperty sets the JSON keys to total_new_reply, total_new_follower and total_new_praise
   * instead of the accessor names.
   */
  @Override
  @JsonProperty("total_new_reply")
  public Integer totalNewReply() {
    return totalNewReply;
  }

  @Override
  @JsonProperty("total_new_follower")
  public Integer totalNewFollower() {
    return totalNewFollower;
  }

  @Override
  @JsonProperty("total_new_praise")
  public Integer totalNewPraise() {
    return totalNewPraise;
  }

  @Override
  public String toString() {
    return "NotificationBadgeStatus{"
        + "totalNewReply=" + totalNewReply
        + ", totalNewFollower=" + totalNewFollower
        + ", totalNewPraise=" + totalNewPraise
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationBadgeStatus) {
      NotificationBadgeStatus that = (NotificationBadgeStatus) o;
      // Integer.equals compares values, so two instances with counts 2, 0 and 5 are equal no
      // matter which Integer objects hold those counts.
      return (this.totalNewReply.equals(that.totalNewReply()))
           && (this.totalNewFollower.equals(that.totalNewFollower()))
           && (this.totalNewPraise.equals(that.totalNewPraise()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all three counts at 0, each Integer hashes to 0 and the XOR steps change nothing. h is
    // 1000003 after the first field, and the second multiply wraps 1000003 * 1000003 around to
    // -721379959 in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.totalNewReply.hashCode();
    h *= 1000003;
    h ^= this.totalNewFollower.hashCode();
    h *= 1000003;
    h ^= this.totalNewPraise.hashCode();
    return h;
  }

  private AutoParcel_NotificationBadgeStatus(Parcel in) {
    // Reads the counts in write order. All three slots are Integer, so swapped writes would
    // silently swap the counts instead of failing a cast.
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(totalNewReply);
    dest.writeValue(totalNewFollower);
    dest.writeValue(totalNewPraise);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
