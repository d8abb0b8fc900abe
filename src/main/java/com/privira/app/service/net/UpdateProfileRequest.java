/*
 * Sends a profile patch to the API and returns the Profile the API answers with, first logging the
 * patch's name() at info level.
 */
package com.privira.app.service.net;

import android.util.Log;

import com.privira.app.model.Profile;
import com.privira.app.model.ProfilePatch;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;

public class UpdateProfileRequest extends ApiRequest<Profile> {

    final ProfilePatch mProfilePatch;

    public UpdateProfileRequest(ProfilePatch profilePatch) {
        super(Profile.class);
        this.mProfilePatch = profilePatch;
    }

    @Override
    public Profile loadDataFromNetwork() throws Exception {
        // name() is called on the patch here, so a null patch fails before any network call.
        Log.i("UpdateProfileRequest", mProfilePatch.name());
        FitTimeInterface fitTimeInterface = this.getService(FitTimeInterface.class);
        return fitTimeInterface.postProfile(mProfilePatch);
    }
}
