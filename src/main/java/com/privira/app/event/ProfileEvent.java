/*
 * Non-sticky event carrying a profile; type starts at 1 and nothing in this class changes it.
 */
package com.privira.app.event;

import com.privira.app.entity.ProfileEntity;

public class ProfileEvent {

    public ProfileEntity profile;
    public int type = 1;

    private ProfileEvent(ProfileEntity profile) {
        this.profile = profile;
    }

    public static void post(ProfileEntity entity) {
        EventPoster.post(new ProfileEvent(entity));
    }
}
