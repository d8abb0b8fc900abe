/*
 * Callback for a picked profile; ChooseAtFragment both implements it and forwards it.
 */
package com.privira.app.community.relation;

import com.privira.app.entity.ProfileEntity;

public interface ProfileSelectListener {
	
	void onProfileSelected(ProfileEntity profile);
}
