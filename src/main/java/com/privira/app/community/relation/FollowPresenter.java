/*
 * Operations a follow button's view calls on its presenter: click, unfollow, profile updates and
 * fragment manager access.
 */
package com.privira.app.community.relation;

import android.support.v4.app.FragmentManager;

import com.privira.app.entity.ProfileEntity;

public interface FollowPresenter {

    void cancelFollow();
    void onClick();
    void updateProfile(ProfileEntity profile);

    FragmentManager getFragmentManager();
}
