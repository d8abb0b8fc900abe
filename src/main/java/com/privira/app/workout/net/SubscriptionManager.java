/*
 * Keeps the user's subscribed courses and the courses they removed as two in-memory lists, saved
 * as JSON in a SharedPreferences-backed store. One instance serves the process. The constructor
 * checks the stored version and then loads both lists, using empty lists when nothing is stored.
 * subscribe and remove each rewrite both lists through sync, so the store matches memory after
 * every change.
 */
package com.privira.app.workout.net;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.privira.app.model.misc.AutoMapper;
import com.privira.app.model.workout.WorkoutCourseId;
import com.privira.app.service.misc.PersistentJsonStore;
import com.privira.app.service.misc.SharedPreferencesJsonStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SubscriptionManager {
    private static final String KEY_DB = "com.privira.app.workout.subscription";
    private static final String KEY_VERSION_CODE = "version";
    private static final String KEY_SUBSCRIBED = "subscribed_courses";
    private static final String KEY_REMOVED = "removed_courses";

    private static SubscriptionManager sInstance;
    private PersistentJsonStore mJsonStore;
    private List<WorkoutCourseId> mSubscribedCourse;
    // 标记那些已经被删除的课，避免在推荐课程的时候总是出现已被删除的课
    private List<WorkoutCourseId> mRemovedCourse = new ArrayList<>();

    public static SubscriptionManager getInstance(Context context) throws IOException {
        if (sInstance == null) {
            // The application context is kept so that the instance does not hold on to an
            // activity.
            sInstance = new SubscriptionManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private SubscriptionManager(Context context) throws IOException {
        mJsonStore = new SharedPreferencesJsonStore(
                context, AutoMapper.getInstance(), KEY_DB
        );
        Integer dbVer = mJsonStore.getValue(KEY_VERSION_CODE, Integer.class);
        // A missing or older version value runs migrate, which only writes the current version, so
        // later starts skip this step.
        if (dbVer == null || dbVer < 10000997) {
            migrate(dbVer);
        }
        // load db data.
        mSubscribedCourse = mJsonStore.getValue(
                KEY_SUBSCRIBED, new TypeReference<List<WorkoutCourseId>>() {}
        );
        if (mSubscribedCourse == null) {
            mSubscribedCourse = new ArrayList<>();
        }
        // Replaces the field's initial empty list.
        mRemovedCourse = mJsonStore.getValue(
                KEY_REMOVED, new TypeReference<List<WorkoutCourseId>>() {}
        );
        if (mRemovedCourse == null) {
            mRemovedCourse = new ArrayList<>();
        }
    }

    private void migrate(Integer dbVer) throws IOException {
        // currently nothing to migrate yet.
        mJsonStore.putValue(KEY_VERSION_CODE, 10000997);
    }

    /**
     * sync data from memory to persistent store.
     * @throws IOException
     */
    private void sync() throws IOException {
        mJsonStore.putValue(KEY_SUBSCRIBED, mSubscribedCourse);
        mJsonStore.putValue(KEY_REMOVED, mRemovedCourse);
    }

    public boolean contains(WorkoutCourseId id) {
        return mSubscribedCourse.contains(id);
    }

    public boolean hasRemoved(WorkoutCourseId id) {
        return mRemovedCourse.contains(id);
    }

    /**
     * Moves an id from the removed list to the front of the subscribed list, so all() lists the
     * newest subscriptions first. Duplicates are not checked; callers test contains first.
     */
    public boolean subscribe(WorkoutCourseId reference) throws IOException {
        // 新增的课程放在最前面
        mRemovedCourse.remove(reference);
        mSubscribedCourse.add(0, reference);
        sync();
        return true;
    }

    public boolean remove(WorkoutCourseId reference) throws IOException {
        // Only ids that were actually subscribed are marked as removed, so removing an unknown id
        // just resyncs.
        if (mSubscribedCourse.remove(reference)) {
            mRemovedCourse.add(reference);
        }
        sync();
        return true;
    }

    public List<WorkoutCourseId> all() {
        // Returns a copy, so callers can iterate it while the lists change.
        return new ArrayList<>(mSubscribedCourse);
    }
}
