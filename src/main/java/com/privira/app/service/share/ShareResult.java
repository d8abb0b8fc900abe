package com.privira.app.service.share;

import java.io.Serializable;

/**
 * The account an open platform signed in: its platform name (as SharePlatform.fromName reads it),
 * the platform's user id and token, and the profile fields shown when the user is new.
 */
public final class ShareResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String platform;
    public String openId;
    public String accessToken;
    public String nickname;
    public String avatarUrl;
}
