/*
 * Request callback that casts a loaded profile to ProfileEntity and passes it to
 * CourseScheduleActivity.saveProfile; errors are left to RequestCallback.
 */
package com.privira.app.activity;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.errors.RequestCallback;

final class ProfileLoadCallback extends RequestCallback {
    final CourseScheduleActivity activity;

    ProfileLoadCallback(CourseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object profile) {
        CourseScheduleActivity.saveProfile((ProfileEntity) profile);
    }
}
