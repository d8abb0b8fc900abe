/*
 * Local database access for courses, course progress and workout progress, plus the queues of
 * pending sync records. Static methods run single queries, most scoped to the profile session's
 * current user. The synchronized instance methods merge incoming progress into stored rows,
 * deciding per row whether to overwrite it, delete it, or keep the local copy and queue it as a
 * sync record. Merging calls the lookup and sync helpers here and saveAll from ModelListSaver.
 */
package com.privira.app.course.loader;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.privira.app.database.ModelListSaver;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseEntity_Table;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.CourseProgressEntity_Table;
import com.privira.app.entity.course.CourseProgressSync;
import com.privira.app.entity.course.CourseProgressSync_Table;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.course.WorkoutProgressEntity_Table;
import com.privira.app.entity.course.WorkoutProgressSync;
import com.privira.app.entity.course.WorkoutProgressSync_Table;
import com.privira.app.entity.course.Workouts;
import com.privira.app.entity.course.Workouts_Table;
import com.privira.app.util.ProfileSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProgressCache extends ModelListSaver {

    /**
     * Returns null when no course row has this id.
     */
    public static CourseEntity findCourse(String courseId) {
        return SQLite.select().from(CourseEntity.class)
                .where(CourseEntity_Table.id.eq(courseId))
                .querySingle();
    }

    /**
     * Scoped to the current user; a null user id is replaced by the empty string so the condition
     * compares against a non-null value. Returns null when no row matches.
     */
    public static CourseProgressEntity findCourseProgress(final String courseId) {
        String userId = ProfileSession.INSTANCE.getProfile().getUserId();
        if (userId == null) {
            userId = "";
        }
        return SQLite.select().from(CourseProgressEntity.class)
                .where(CourseProgressEntity_Table.userId.eq(userId))
                .and(CourseProgressEntity_Table.courseId.eq(courseId))
                .querySingle();
    }

    public static List<CourseProgressEntity> findCourseProgressList(String userId) {
        return SQLite.select().from(CourseProgressEntity.class)
                .where(CourseProgressEntity_Table.userId.eq(userId))
                .queryList();
    }

    /**
     * Deletes in this order: the user's course progress, the user's workout progress, then the
     * course's workouts and the course row itself. The last two deletes are not filtered by user,
     * so they remove the course regardless of user.
     */
    public static void deleteCourse(String courseId) {
        String userId = ProfileSession.INSTANCE.getProfile().getUserId();

        new Delete().from(CourseProgressEntity.class)
                .where(CourseProgressEntity_Table.courseId.eq(courseId))
                .and(CourseProgressEntity_Table.userId.eq(userId))
                .execute();

        new Delete().from(WorkoutProgressEntity.class)
                .where(WorkoutProgressEntity_Table.userId.eq(userId))
                .and(WorkoutProgressEntity_Table.courseId.eq(courseId))
                .execute();

        new Delete().from(Workouts.class)
                .where(Workouts_Table.courseId.eq(courseId))
                .execute();

        new Delete().from(CourseEntity.class)
                .where(CourseEntity_Table.id.eq(courseId))
                .execute();
    }

    /**
     * Returns null when the user has no progress for this course and workout pair.
     */
    public static WorkoutProgressEntity findWorkoutProgress(final String userId, final String courseId,
                                                            final String workoutId) {
        return SQLite.select().from(WorkoutProgressEntity.class)
                .where(WorkoutProgressEntity_Table.userId.eq(userId))
                .and(WorkoutProgressEntity_Table.courseId.eq(courseId))
                .and(WorkoutProgressEntity_Table.workoutId.eq(workoutId))
                .querySingle();
    }

    /**
     * Matches stored rows to incoming ones through indexOf, so it relies on CourseProgressEntity
     * equality. Stored rows with a match are merged, stored rows without one are deleted, and
     * incoming rows left over are saved as new. Example: stored {A, B} and incoming {B, C}: A is
     * deleted, B goes through mergeCourseProgress, C is saved by saveAll.
     */
    public synchronized void mergeCourseProgressList(List<CourseProgressEntity> entities) {
        final String userId = ProfileSession.INSTANCE.getProfile().getUserId();
        List<CourseProgressEntity> oldEntities = findCourseProgressList(userId);
        List<CourseProgressEntity> merged = new ArrayList<>(entities);

        for (CourseProgressEntity old : oldEntities) {
            int index = merged.indexOf(old);
            if (index >= 0) {
                CourseProgressEntity brandNew = merged.get(index);
                mergeCourseProgress(brandNew);
                // Removing the matched entry keeps it out of the final saveAll, since
                // mergeCourseProgress has already handled it.
                merged.remove(index);
            } else {
                old.delete();
            }
        }

        saveAll(merged);
    }

    public synchronized void mergeCourseProgress(CourseProgressEntity newProgress) {
        CourseProgressEntity oldProgress =
                findCourseProgress(newProgress.courseId());
        List<WorkoutProgressEntity> newSubProgresses = newProgress.workoutProgress();
        // With no stored row, the incoming progress and its workout entries are saved as they are.
        if (oldProgress == null) {
            newProgress.save();
            if (newSubProgresses != null) {
                saveAll(newSubProgresses);
            }
            return;
        }

        List<WorkoutProgressEntity> oldSubProgresses = oldProgress.workoutProgress();

        // A positive result means the incoming course row overwrites the stored one. A negative
        // result keeps the stored row and queues it for upload. Zero changes neither.
        int cmp = newProgress.compare(newProgress, oldProgress);
        if (cmp > 0) {
            newProgress.save();
        } else if (cmp < 0) {
            addCourseProgressSync(oldProgress);
        }

        // With no stored workout entries, all incoming entries are saved.
        if (oldSubProgresses == null) {
            saveAll(newSubProgresses);
            return;
        }

        // An empty list lets the second loop below treat every stored entry as unmatched.
        if (newSubProgresses == null) {
            newSubProgresses = new ArrayList<>();
        }

        // local entries that are newer than the incoming ones are kept and queued for upload
        List<WorkoutProgressEntity> mergeList = new ArrayList<>(newSubProgresses);
        Iterator<WorkoutProgressEntity> itr = mergeList.iterator();
        while (itr.hasNext()) {
            WorkoutProgressEntity newSubProgress = itr.next();
            int index = oldSubProgresses.indexOf(newSubProgress);
            if (index < 0) {
                continue;
            }
            WorkoutProgressEntity oldSubProgress =
                    oldSubProgresses.get(index);
            // The stored entry wins if it has more completions or a later timestamp. For example,
            // stored realCount 5 at time 100 against incoming realCount 4 at time 200: 5 > 4, so
            // the incoming entry is dropped and the stored one is queued. Both timestamps must be
            // non-null.
            if (oldSubProgress.realCount() > newSubProgress.realCount()
                    || oldSubProgress.timestamp().getTime() > newSubProgress.timestamp().getTime()) {
                itr.remove();
                addWorkoutProgressSync(oldSubProgress);
            }
        }

        // Saves incoming entries that were new or not beaten by a stored entry.
        saveAll(mergeList);

        // Second pass over stored entries: any with no incoming counterpart, or not at or below
        // the incoming entry on both count and timestamp, is queued for upload.
        for (WorkoutProgressEntity oldSubProgress : oldSubProgresses) {
            int index = newSubProgresses.indexOf(oldSubProgress);
            if (index < 0) {
                addWorkoutProgressSync(oldSubProgress);
                continue;
            }

            WorkoutProgressEntity newSubProgress = newSubProgresses.get(index);
            if (oldSubProgress.realCount() <= newSubProgress.realCount()
                    && oldSubProgress.timestamp().getTime() <= newSubProgress.timestamp().getTime()) {
                continue;
            }

            addWorkoutProgressSync(oldSubProgress);
        }
    }

    /**
     * Pending course sync records of the current user.
     */
    public synchronized List<CourseProgressSync> getCourseProgressSyncs() {
        String userId = ProfileSession.INSTANCE.getProfile().getUserId();
        return SQLite.select().from(CourseProgressSync.class)
                .where(CourseProgressSync_Table.userId.eq(userId))
                .queryList();
    }

    /**
     * Wraps the given progress in a new sync record and saves it, queuing it for upload.
     */
    public synchronized void addCourseProgressSync(CourseProgressEntity progressEntity) {
        CourseProgressSync courseProgressSync = new CourseProgressSync();
        courseProgressSync.setCourseProgress(progressEntity);
        courseProgressSync.save();
    }

    /**
     * Queues a sync record whose progress carries only the course id.
     */
    public synchronized void addEmptyCourseProgressSync(String courseId) {
        CourseProgressSync courseProgressSync = new CourseProgressSync();
        CourseProgressEntity progressEntity = new CourseProgressEntity();
        progressEntity.setCourseId(courseId);
        courseProgressSync.setCourseProgress(progressEntity);
        courseProgressSync.save();
    }

    /**
     * Removes pending course syncs that match the entity's user id and course id.
     */
    public synchronized void deleteCourseProgressSync(CourseProgressEntity courseProgress) {
        new Delete().from(CourseProgressSync.class)
                .where(CourseProgressSync_Table.userId.eq(courseProgress.getUserId()))
                .and(CourseProgressSync_Table.courseProgress_courseId.eq(courseProgress.courseId()))
                .execute();
    }

    /**
     * Pending workout sync records of the current user.
     */
    public synchronized List<WorkoutProgressSync> getWorkoutProgressSyncs() {
        String userId = ProfileSession.INSTANCE.getProfile().getUserId();
        return SQLite.select().from(WorkoutProgressSync.class)
                .where(WorkoutProgressSync_Table.userId.eq(userId))
                .queryList();
    }

    /**
     * Static, so it can be called without an instance, as WorkoutSyncFinisher does.
     */
    public static void addWorkoutProgressSync(WorkoutProgressEntity workoutProgressEntity) {
        WorkoutProgressSync workoutProgressSync = new WorkoutProgressSync();
        workoutProgressSync.setWorkoutProgress(workoutProgressEntity);
        workoutProgressSync.save();
    }

    /**
     * Removes pending workout syncs that match the given progress's user, course and workout ids.
     */
    public synchronized void deleteWorkoutProgressSync(WorkoutProgressEntity workout) {
        new Delete().from(WorkoutProgressSync.class)
                .where(WorkoutProgressSync_Table.userId.eq(workout.getUserId()))
                .and(WorkoutProgressSync_Table.workoutProgress_courseId.eq(workout.courseId()))
                .and(WorkoutProgressSync_Table.workoutProgress_workoutId.eq(workout.workoutId()))
                .execute();
    }
}
