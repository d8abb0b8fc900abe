/*
 * Common type of the notification models: parcelable, Creatable and JsonObject, each naming the
 * user it concerns.
 */
package com.privira.app.model.notification;

import android.os.Parcelable;

import com.privira.app.model.Profile;
import com.privira.app.model.component.Creatable;
import com.privira.app.model.component.JsonObject;

public interface NotificationBase extends Parcelable, Creatable, JsonObject {

    Profile user();

}
