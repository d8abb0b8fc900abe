/*
 * Follow notification whose JSON creator takes the keys user and follow_time and builds an
 * AutoParcel_FollowshipNotification; a missing key arrives as null and is rejected there.
 */
package com.privira.app.model.notification;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Profile;

public abstract class FollowshipNotification implements NotificationBase {

    @Override
    @JsonProperty("follow_time")
    public abstract Long createTime();

    @JsonCreator
    public static FollowshipNotification create(@JsonProperty("user") Profile user,
                                                @JsonProperty("follow_time") Long createTime) {
        return new AutoParcel_FollowshipNotification(user, createTime);
    }

    /**
     * Any other FollowshipNotification with the same user id and time is equal, even when it holds
     * a different Profile object.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = true;
        if (o != this) {
            if (o instanceof FollowshipNotification) {
                FollowshipNotification that = (FollowshipNotification) o;
                // Compares by user id and time; hashCode uses the same fields.
                ret = user().userId().equals(that.user().userId())
                        && createTime().equals(that.createTime());
            } else
                ret = false;
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // For a userId hash of 2 and a time hash of 5, this gives 31 * 2 + 5 = 67.
        return 31 * user().userId().hashCode() + createTime().hashCode();
    }

}
