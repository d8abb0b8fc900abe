/*
 * A notification about a feed, which JSON carries under the key activity.
 */
package com.privira.app.model.notification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.Feed;

public interface NotificationFeed extends NotificationBase {

    @JsonProperty("activity")
    Feed feed();

}
