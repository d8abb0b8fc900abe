/*
 * Immutable praise notification holding a user, the praised feed and a praise time, none of them
 * null, written to and read from a Parcel in that order.
 */
package com.privira.app.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;

final class AutoParcel_PraiseNotification extends PraiseNotification {
	/**
	 * Loader for the Profile, Feed and Long read back from a Parcel.
	 */
	private static final ClassLoader CL = AutoParcel_PraiseNotification.class.getClassLoader();
	public static final Parcelable.Creator<AutoParcel_PraiseNotification> CREATOR =
	    new Parcelable.Creator<AutoParcel_PraiseNotification>() {
	      @Override
	      public AutoParcel_PraiseNotification createFromParcel(Parcel in) {
	        return new AutoParcel_PraiseNotification(in);
	      }

	      @Override
	      public AutoParcel_PraiseNotification[] newArray(int size) {
	        return new AutoParcel_PraiseNotification[size];
	      }
	    };
	private final Profile user;
	private final Feed feed;
	private final Long createTime;
	/**
	 * Checks run user, feed, createTime, so the first null in that order names the exception.
	 */
	AutoParcel_PraiseNotification(
	    Profile user,
	    Feed feed,
	    Long createTime) {
	  if (user == null) {
	    throw new NullPointerException("Null user");
	  }
	  this.user = user;
	  if (feed == null) {
	    throw new NullPointerException("Null feed");
	  }
	  this.feed = feed;
	  if (createTime == null) {
	    throw new NullPointerException("Null createTime");
	  }
	  this.createTime = createTime;
	}

	@Override

	public Profile user() {
	  return user;
	}

	/**
	 * feed and createTime carry the JSON keys activity and praise_time, while user keeps its
	 * implicit name.
	 */
	@Override
	@JsonProperty("activity")
	public Feed feed() {
	  return feed;
	}

	@Override
	@JsonProperty("praise_time")
	public Long createTime() {
	  return createTime;
	}

	@Override
	public String toString() {
	  return "PraiseNotification{"
	      + "user=" + user
	      + ", feed=" + feed
	      + ", createTime=" + createTime
	      + "}";
	}

	/**
	 * The order must match writeToParcel: user, feed, createTime. A null read back throws from the
	 * main constructor.
	 */
	private AutoParcel_PraiseNotification(Parcel in) {
	  this(
	      (Profile) in.readValue(CL),
	      (Feed) in.readValue(CL),
	      (Long) in.readValue(CL));
	}

	/**
	 * Each value goes through writeValue, so Profile and Feed must be types a Parcel can write.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(user);
	  dest.writeValue(feed);
	  dest.writeValue(createTime);
	}

	@Override
	public int describeContents() {
	  return 0;
	}
}
