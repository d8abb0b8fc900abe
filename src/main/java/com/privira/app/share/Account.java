/*
 * Plain mutable holder for a user's open-platform identity; AccountPlatforms.parseAccount fills it
 * field by field.
 */
package com.privira.app.share;

import com.privira.app.model.Gender;

public final class Account {

    public String accessToken;

    public String avatarUri;

    public String description;

    public Gender gender;

    public String id;

    public String location;

    public String nickname;

    public String platform;

}
