/*
 * Dialog button handler that unsubscribes the course locally. It drops the cached course by id and
 * deletes the course row and its workouts from the DBFlow tables. It then recreates the activity.
 */
package com.privira.app.activity;

import android.content.DialogInterface;

import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;
import com.privira.app.entity.course.Workouts;
import com.privira.app.entity.course.Workouts_Table;
import com.privira.app.foundation.MemoryCache;

final class UnsubscribeClickListener implements DialogInterface.OnClickListener {
    final CourseDetailSingleActivity activity;

    UnsubscribeClickListener(CourseDetailSingleActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        CourseManager.getInstance();
        String id = this.activity.course.id();
        MemoryCache.remove(id);
        new com.raizlabs.android.dbflow.sql.language.Delete().from(CourseEntity.class)
                .where(CourseEntity_Table.id.eq(id)).execute();
        // Workouts are matched on courseId, so every stored workout of this course is removed.
        new com.raizlabs.android.dbflow.sql.language.Delete().from(Workouts.class)
                .where(Workouts_Table.courseId.eq(id)).execute();
        // Recreating rebuilds the screen so it no longer shows the deleted data.
        this.activity.recreate();
    }
}
