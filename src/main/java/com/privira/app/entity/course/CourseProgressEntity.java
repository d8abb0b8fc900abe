/*
 * Holds one user's progress through one course: several dates, a count, a current index and the
 * list of per-workout progress rows. The list is loaded lazily by getWorkoutProgressFromDB, which
 * matches rows on the inherited user id and this courseId, and some accessors read or merge values
 * from that list. The object can be sorted by updateTimestamp through its Comparator, compared by
 * courseId alone, and flattened into a Parcel, whose write order and read order must stay aligned.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.privira.app.util.DateUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CourseProgressEntity
        extends UserRelatedModel
        implements Parcelable, Comparator<CourseProgressEntity> {

    private static final ClassLoader classLoader = CourseProgressEntity.class.getClassLoader();

    private String courseId;

    /**
     * Package-private, and the adapter in this package reads and writes it directly; the same
     * holds for startTime, notificationTime, realCount and workoutProgress.
     */
    Date timestamp;

    Date startTime;

    Date notificationTime;

    private Date updateTimestamp;

    int realCount;

    private int currentIndex;

    List<WorkoutProgressEntity> workoutProgress;

    public CourseProgressEntity() {
    }

    public CourseProgressEntity(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Queries only when the list is null or empty and caches the result in workoutProgress, so a
     * course with no workout rows runs the query again on every call. The user id and courseId
     * must already be set, because both go into the where clause.
     */
    List<WorkoutProgressEntity> getWorkoutProgressFromDB() {
        if (workoutProgress == null || workoutProgress.isEmpty()) {
            workoutProgress = SQLite.select().from(WorkoutProgressEntity.class)
                    .where(WorkoutProgressEntity_Table.userId.eq(getUserId()))
                    .and(WorkoutProgressEntity_Table.courseId.eq(courseId)).queryList();
        }
        return workoutProgress;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseId_id() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String courseId() {
        return courseId;
    }

    public Date timestamp() {
        return timestamp;
    }

    /**
     * Keeps the larger of the stored count and the first workout entry's count, and writes it back
     * to the field. Example: the stored value is 3 and the first entry reports 5, so the field
     * becomes 5 and 5 is returned; if the entry reports 2, 3 is kept. Only index 0 is checked, and
     * the list is not loaded here.
     */
    public int realCount() {
        if (workoutProgress != null && workoutProgress.size() > 0) {
            int actualCount = workoutProgress.get(0).realCount();
            if (actualCount > realCount) {
                realCount = actualCount;
            }
        }
        return realCount;
    }

    public Date startTime() {
        // When no start time is stored, returns the time of DateUtils.getCalendar() without
        // storing it; getStartTime returns the raw field, including null.
        return startTime == null ? DateUtils.getCalendar().getTime() : startTime;
    }

    public Date notificationTime() {
        return notificationTime;
    }

    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public List<WorkoutProgressEntity> workoutProgress() {
        // Never returns null; with no list it returns the immutable empty list, so callers must
        // not add to the result.
        return workoutProgress == null ? Collections.<WorkoutProgressEntity>emptyList()
                : workoutProgress;
    }

    public void setWorkoutProgress(List<WorkoutProgressEntity> workoutProgress) {
        this.workoutProgress = workoutProgress;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(Date notificationTime) {
        this.notificationTime = notificationTime;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Sorts ascending by updateTimestamp, and a null timestamp sorts before any non-null one.
     * Example: null, 10:00 and 09:00 sort as null, 09:00, 10:00.
     */
    @Override
    public int compare(CourseProgressEntity lhs, CourseProgressEntity rhs) {
        if (lhs.getUpdateTimestamp() != null && rhs.getUpdateTimestamp() == null) {
            return 1;
        } else if (lhs.getUpdateTimestamp() == null && rhs.getUpdateTimestamp() != null) {
            return -1;
        } else if (lhs.getUpdateTimestamp() != null && rhs.getUpdateTimestamp() != null) {
            return lhs.getUpdateTimestamp().compareTo(rhs.getUpdateTimestamp());
        } else {
            return 0;
        }
    }

    /**
     * Equality looks only at courseId, not userId; two null courseIds are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CourseProgressEntity ?
                (((CourseProgressEntity) o).courseId == null ? courseId == null
                        : ((CourseProgressEntity) o).courseId.equals(courseId)) :
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes courseId only, matching equals, so a hash set keeps just one of two entries that
        // share a course but belong to different users.
        return courseId != null ? courseId.hashCode() : 0;
    }

    /**
     * Checks only the list already in memory and never loads it, so a model whose list has not
     * been loaded reports false for every workout.
     */
    public boolean isWorkoutComplete(String workoutId) {
        if (workoutProgress == null || workoutProgress.isEmpty()) {
            return false;
        }
        for (WorkoutProgressEntity progress : workoutProgress) {
            if (progress.workoutId().equals(workoutId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realCount);
        dest.writeString(courseId);
        // Dates are written as epoch milliseconds, with -1 meaning null; the writes must stay in
        // exactly the order the Parcel constructor reads them.
        dest.writeLong(timestamp != null ? timestamp.getTime() : -1);
        dest.writeTypedList(workoutProgress);
        dest.writeLong(startTime != null ? startTime.getTime() : -1);
        dest.writeLong(notificationTime != null ? notificationTime.getTime() : -1);
        dest.writeLong(updateTimestamp != null ? updateTimestamp.getTime() : -1);
    }

    /**
     * Reads in the order writeToParcel wrote. currentIndex and the user id are not in the parcel,
     * so currentIndex comes back as 0 and the user id is not restored.
     */
    protected CourseProgressEntity(Parcel in) {
        realCount = in.readInt();
        courseId = in.readString();
        long tmpTimestamp = in.readLong();
        timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        workoutProgress = in.createTypedArrayList(WorkoutProgressEntity.CREATOR);
        long tmpStartTime = in.readLong();
        startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpNotificationTime = in.readLong();
        notificationTime = tmpNotificationTime == -1 ? null : new Date(tmpNotificationTime);
        long tmpUpdateTimestamp = in.readLong();
        updateTimestamp = tmpUpdateTimestamp == -1 ? null : new Date(tmpUpdateTimestamp);
    }

    public static final Parcelable.Creator<CourseProgressEntity> CREATOR = new Parcelable.Creator<CourseProgressEntity>() {
        @Override
        public CourseProgressEntity createFromParcel(Parcel source) {
            return new CourseProgressEntity(source);
        }

        @Override
        public CourseProgressEntity[] newArray(int size) {
            return new CourseProgressEntity[size];
        }
    };

    @Override
    public String toString() {
        return "CourseProgressEntity{" +
                "courseId='" + courseId + '\'' +
                ", timestamp=" + timestamp +
                ", startTime=" + startTime +
                ", notificationTime=" + notificationTime +
                ", updateTimestamp=" + updateTimestamp +
                ", realCount=" + realCount +
                ", currentIndex=" + currentIndex +
                '}';
    }
}
