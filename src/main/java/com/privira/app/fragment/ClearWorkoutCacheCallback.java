/*
 * Second step of clearing workout data. It runs after the workout directory delete succeeds, then
 * removes the stored course and workout rows and clears the memory cache before telling the user.
 */
package com.privira.app.fragment;

import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.Workouts;
import com.privira.app.foundation.MemoryCache;

/*package*/
final class ClearWorkoutCacheCallback implements RequestListener {

    final ClearWorkoutCacheListener owner;

    ClearWorkoutCacheCallback(ClearWorkoutCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestSuccess(Object result) {
        CourseManager.getInstance();
        // Database rows are deleted only after the file delete succeeded, so a failed file delete
        // leaves the database untouched.
        new Delete().from(CourseEntity.class).execute();
        new Delete().from(Workouts.class).execute();
        MemoryCache.clear();
        // Reaches the settings fragment through the dialog listener that started the request.
        Toast.makeText(owner.fragment.getActivity(), R.string.setting_clear_cache_done, Toast.LENGTH_LONG).show();
        owner.fragment.clearCaches();
    }

    @Override
    public final void onRequestFailure(SpiceException exception) {
    }

}
