/*
 * Base for DBFlow models tied to a user, where reading the user id always asks the current profile
 * session instead of the stored field.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.privira.app.util.ProfileSession;
import com.privira.app.service.misc.AutoGson;

public class UserRelatedModel extends BaseModel {
    
    @AutoGson.Ignore
    private String userId;

    public UserRelatedModel(){

    }

    /**
     * Reads the id from the profile held by ProfileSession each time, so the result follows
     * whoever is signed in and ignores any value passed to setUserId.
     */
    public String getUserId() {
        return ProfileSession.INSTANCE.getProfile().getUserId();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
