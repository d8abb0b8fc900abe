/*
 * Praise notification that Jackson builds from the keys user, activity and praise_time through
 * create, which returns an AutoParcel_PraiseNotification; a missing key becomes null and is
 * rejected there.
 */
package com.privira.app.model.notification;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;

public abstract class PraiseNotification implements NotificationFeed {

  @Override
  @JsonProperty("praise_time")
  public abstract Long createTime();

  @JsonCreator
  public static PraiseNotification create(@JsonProperty("user") Profile user,
                                 @JsonProperty("activity") Feed feed,
                                 @JsonProperty("praise_time") Long createTime) {
    return new AutoParcel_PraiseNotification(user, feed, createTime);
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once, and an object that is not a PraiseNotification never is.
    boolean ret = true;
    if (o != this) {
      if (o instanceof PraiseNotification) {
        PraiseNotification that = (PraiseNotification) o;
        // Compares by time, feed id and user id, the same fields hashCode uses.
        ret = createTime().equals(that.createTime()) && feed().id().equals(that.feed().id())
            && user().userId().equals(that.user().userId());
      } else
        ret = false;
    }
    return ret;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field's hash; hashes 1, 2 and 3 give 31 * 1 + 2
    // = 33, then 31 * 33 + 3 = 1026.
    int h = createTime().hashCode();
    h = 31 * h + feed().id().hashCode();
    h = 31 * h + user().userId().hashCode();
    return h;
  }

}
