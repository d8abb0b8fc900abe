/*
 * Process-wide holder of the signed-in user's profile, backed by a lazily created JSON preference
 * store. context must be assigned before the first cache access, since getCache builds the store
 * from it.
 */
package com.privira.app.util;

import android.content.Context;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ShareEntity;

import java.io.IOException;

public enum ProfileSession {
    INSTANCE;

    /**
     * Skips the write when the same instance is already current. The cache is written first, so a
     * failed write leaves the in-memory profile unchanged.
     */
    public void setProfile(ProfileEntity profile) {
        if (getProfile() != profile) {
            try {
                getCache().put("profile", profile);
                this.profile = profile;
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public ProfileEntity getProfile() {
        ProfileEntity profileEntity;
        // Logged-out sessions get a null profile and never touch the cache or the field.
        if (!LoginHelper.isLoggedIn()) {
            profileEntity = ProfileEntity.nullProfile();
        } else {
            // Reloads from the cache when nothing is held or the held profile has an empty user
            // id; if that also yields nothing, a null profile is kept in the field.
            if (profile == null || profile != null && org.apache.commons.lang3.StringUtils.isEmpty(profile.getUserId())) {
                try {
                    profile = getCache().get("profile", ProfileEntity.class);
                } catch (IOException e) {
                    // ignore
                }
            }
            if (profile == null) {
                profile = ProfileEntity.nullProfile();
            }
            profileEntity = profile;
        }
        return profileEntity;
    }

    private ProfileEntity profile;
    public ShareEntity.Json shareJson;
    public Context context;
    private KeyValueStore cache;

    public final KeyValueStore getCache() {
        if (cache == null) {
            cache = new JsonPreferenceStore(context, "default");
        }
        return cache;
    }
}
