package com.privira.app.fragment;

import android.widget.Toast;

import com.octo.android.robospice.c.a.e;
import com.octo.android.robospice.e.a.c_2;
import com.raizlabs.android.dbflow.c.a.f;
import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.Workouts;
import com.privira.app.foundation.MemoryCache;

/*package*/
final class ClearWorkoutCacheCallback implements c_2 {

    final ClearWorkoutCacheListener owner;

    ClearWorkoutCacheCallback(ClearWorkoutCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object result) {
        CourseManager.getInstance();
        // Both tables are emptied so no stored record refers to deleted workout files.
        new f().a(CourseEntity.class).e();
        new f().a(Workouts.class).e();
        // Memory cache is cleared after the tables, so nothing re-reads removed rows from memory.
        MemoryCache.clear();
        Toast.makeText(owner.fragment.getActivity(), R.string.setting_clear_cache_done, Toast.LENGTH_LONG).show();
        owner.fragment.clearCaches();
    }

    @Override
    public final void a(e exception) {
    }

}
