/*
 * Holds one user id that Gson serializes under the JSON key banned_user_id; the constructor is its
 * only setter.
 */
package com.privira.app.entity;

import com.google.gson.annotations.SerializedName;

public class AddBlackInfo {

    @SerializedName("banned_user_id") private String bannedUserId;

    public AddBlackInfo(String bannedUserId) {
        this.bannedUserId = bannedUserId;
    }
}
