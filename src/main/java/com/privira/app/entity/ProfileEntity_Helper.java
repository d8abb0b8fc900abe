/*
 * Static accessors that read and write a ProfileEntity's userId primary-key field directly.
 */
package com.privira.app.entity;

public final class ProfileEntity_Helper {

  public static final String getUserId(ProfileEntity model) {
    return model.userId;
  }

  public static final void setUserId(ProfileEntity model, String userId) {
    model.userId = userId;
  }
}
