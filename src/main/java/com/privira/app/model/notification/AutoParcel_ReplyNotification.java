/*
 * Immutable reply notification holding a user, a feed, the id of the reply comment and a comment
 * time, all required, written to and read from a Parcel in that order.
 */
package com.privira.app.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;

final class AutoParcel_ReplyNotification extends ReplyNotification {
	/**
	 * Loader for the Profile, Feed, String and Long read back from a Parcel.
	 */
	private static final ClassLoader CL = AutoParcel_ReplyNotification.class.getClassLoader();
	public static final Parcelable.Creator<AutoParcel_ReplyNotification> CREATOR =
	    new Parcelable.Creator<AutoParcel_ReplyNotification>() {
	      @Override
	      public AutoParcel_ReplyNotification createFromParcel(Parcel in) {
	        return new AutoParcel_ReplyNotification(in);
	      }

	      @Override
	      public AutoParcel_ReplyNotification[] newArray(int size) {
	        return new AutoParcel_ReplyNotification[size];
	      }
	    };
	private final Profile user;
	private final Feed feed;
	private final String commentId;
	private final Long createTime;
	/**
	 * Fields are checked in declaration order, so the first null among user, feed, commentId and
	 * createTime names the exception.
	 */
	AutoParcel_ReplyNotification(
	    Profile user,
	    Feed feed,
	    String commentId,
	    Long createTime) {
	  if (user == null) {
	    throw new NullPointerException("Null user");
	  }
	  this.user = user;
	  if (feed == null) {
	    throw new NullPointerException("Null feed");
	  }
	  this.feed = feed;
	  if (commentId == null) {
	    throw new NullPointerException("Null commentId");
	  }
	  this.commentId = commentId;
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
	@JsonProperty("activity")
	public Feed feed() {
	  return feed;
	}

	/**
	 * commentId and createTime appear in JSON as comment_id and comment_time, matching the keys
	 * ReplyNotification.create reads.
	 */
	@Override
	@JsonProperty("comment_id")
	public String commentId() {
	  return commentId;
	}

	@Override
	@JsonProperty("comment_time")
	public Long createTime() {
	  return createTime;
	}

	@Override
	public String toString() {
	  return "ReplyNotification{"
	      + "user=" + user
	      + ", feed=" + feed
	      + ", commentId=" + commentId
	      + ", createTime=" + createTime
	      + "}";
	}

	/**
	 * The casts follow writeToParcel's order: user, feed, commentId, createTime. Moving a line on
	 * one side without the other breaks reading, and a null value throws.
	 */
	private AutoParcel_ReplyNotification(Parcel in) {
	  this(
	      (Profile) in.readValue(CL),
	      (Feed) in.readValue(CL),
	      (String) in.readValue(CL),
	      (Long) in.readValue(CL));
	}

	/**
	 * writeValue stores each value with its type tag, which is what lets readValue rebuild it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(user);
	  dest.writeValue(feed);
	  dest.writeValue(commentId);
	  dest.writeValue(createTime);
	}

	@Override
	public int describeContents() {
	  return 0;
	}
}
