/*
 * Immutable follow notification holding a user and a follow time, both required; it writes them to
 * a Parcel and rebuilds itself from one in the same order.
 */
package com.privira.app.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Profile;

final class AutoParcel_FollowshipNotification extends FollowshipNotification {
	/**
	 * Loader used to resolve the Profile and Long read back from a Parcel.
	 */
	private static final ClassLoader CL = AutoParcel_FollowshipNotification.class.getClassLoader();
	public static final Parcelable.Creator<AutoParcel_FollowshipNotification> CREATOR =
	    new Parcelable.Creator<AutoParcel_FollowshipNotification>() {
	      @Override
	      public AutoParcel_FollowshipNotification createFromParcel(Parcel in) {
	        return new AutoParcel_FollowshipNotification(in);
	      }

	      @Override
	      public AutoParcel_FollowshipNotification[] newArray(int size) {
	        return new AutoParcel_FollowshipNotification[size];
	      }
	    };
	private final Profile user;
	private final Long createTime;
	/**
	 * User is checked before createTime, so when both are null the exception names user.
	 */
	AutoParcel_FollowshipNotification(
	    Profile user,
	    Long createTime) {
	  if (user == null) {
	    throw new NullPointerException("Null user");
	  }
	  this.user = user;
	  if (createTime == null) {
	    throw new NullPointerException("Null createTime");
	  }
	  this.createTime = createTime;
	}

	@Override

	public Profile user() {
	  return user;
	}

	@Override
	@JsonProperty("follow_time")
	public Long createTime() {
	  return createTime;
	}

	@Override
	public String toString() {
	  return "FollowshipNotification{"
	      + "user=" + user
	      + ", createTime=" + createTime
	      + "}";
	}

	/**
	 * Reads user then createTime, the order writeToParcel writes them; changing one side without
	 * the other swaps values or fails the casts. Because it goes through the main constructor, a
	 * null read from the Parcel throws.
	 */
	private AutoParcel_FollowshipNotification(Parcel in) {
	  this(
	      (Profile) in.readValue(CL),
	      (Long) in.readValue(CL));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(user);
	  dest.writeValue(createTime);
	}

	@Override
	public int describeContents() {
	  return 0;
	}
}
