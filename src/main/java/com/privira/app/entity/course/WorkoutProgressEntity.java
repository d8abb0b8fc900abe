/*
 * Holds one workout's progress record for a user and carries it three ways. The adapter in this
 * package reads and assigns its package-visible fields directly for the workoutProgress table.
 * Android parcels move it between components, field by field in a fixed order. PostBody packs the
 * five values sent upstream. Equality and hashing use only the course and workout pair, while the
 * table key also includes the user id from UserRelatedModel, so entries for different users
 * compare equal in memory.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

/**
 * One workout done within a course by the signed-in user: when, how often and how long, its score
 * and rank, and (for the finish and check-in screens) the course's name, type and cover. Stored in
 * the workoutProgress table keyed by user, course and workout, and synced to the server.
 */
public class WorkoutProgressEntity extends UserRelatedModel implements Parcelable {

    /**
     * Fields are package-private so the table adapter can read and assign them without accessors;
     * most of them have only a reader here.
     */
    String courseId;

    String workoutId;

    Date timestamp;

    int rank;

    int score;

    int total;

    int realCount;

    int evaluation;

    int completeDays;

    int realDuration;

    String coverUrl;

    String courseName;

    String courseType;

    public WorkoutProgressEntity() {
    }

    /**
     * Sets every field except timestamp and the user id, which stay null until setTimestamp and
     * the inherited user setter are called. The ids come after coverUrl in the argument list,
     * unlike the field order.
     */
    public WorkoutProgressEntity(int rank, int score, int total, int realCount, int evaluation,
                                 int completeDays, int realDuration, String coverUrl,
                                 String courseId, String workoutId, String courseName,
                                 String courseType) {
        this.rank = rank;
        this.score = score;
        this.total = total;
        this.realCount = realCount;
        this.evaluation = evaluation;
        this.completeDays = completeDays;
        this.realDuration = realDuration;
        this.coverUrl = coverUrl;
        this.courseId = courseId;
        this.workoutId = workoutId;
        this.courseName = courseName;
        this.courseType = courseType;
    }

    public String courseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String workoutId() {
        return workoutId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public Date timestamp() {
        return timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public int rank() {
        return rank;
    }

    public int score() {
        return score;
    }

    public int total() {
        return total;
    }

    public int realCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public int evaluation() {
        return evaluation;
    }

    /**
     * The workout's one-based position in its course (0 when unknown).
     */
    public int completeDays() {
        return completeDays;
    }

    public int realDuration() {
        return realDuration;
    }

    public String coverUrl() {
        return coverUrl;
    }

    public String courseName() {
        return courseName;
    }

    public String courseType() {
        return courseType;
    }

    /**
     * Equality looks only at the course and workout (the user is the session's), as the progress
     * merge matches a stored entry with the server's.
     */
    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, so entries whose ids are both null match
        // each other; a null or non-entity argument gives false through instanceof.
        return o instanceof WorkoutProgressEntity && TextUtils.equals(((WorkoutProgressEntity) o).courseId, courseId)
                && TextUtils.equals(((WorkoutProgressEntity) o).workoutId, workoutId);
    }

    @Override
    public int hashCode() {
        // The hash agrees with equals: equal ids build the same string, and a null id becomes the
        // text "null" on both sides, which equals also counts as a match.
        return (courseId + "/" + workoutId).hashCode();
    }

    /**
     * What the server keeps of a finished workout.
     */
    public static class PostBody {

        /**
         * Holds only the measured values and the time; the course, workout and user are not part
         * of it.
         */
        private int realCount;

        private int realDuration;

        private int evaluation;

        private int score;

        private Date timestamp;

        /**
         * The argument order is realCount, realDuration, evaluation, score, timestamp, which
         * differs from the entity's field order, so callers must pass values in this order.
         */
        public PostBody(int realCount, int realDuration, int evaluation, int score, Date timestamp) {
            this.realCount = realCount;
            this.realDuration = realDuration;
            this.evaluation = evaluation;
            this.score = score;
            this.timestamp = timestamp;
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method and not the other shifts every later value.
     */
    protected WorkoutProgressEntity(Parcel in) {
        courseId = in.readString();
        workoutId = in.readString();
        long time = in.readLong();
        timestamp = time == -1 ? null : new Date(time);
        rank = in.readInt();
        score = in.readInt();
        total = in.readInt();
        realCount = in.readInt();
        evaluation = in.readInt();
        completeDays = in.readInt();
        realDuration = in.readInt();
        coverUrl = in.readString();
        courseName = in.readString();
        courseType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(workoutId);
        // writeLong cannot carry null, so a null timestamp is written as -1 and the reading
        // constructor maps -1 back to null.
        dest.writeLong(timestamp == null ? -1 : timestamp.getTime());
        dest.writeInt(rank);
        dest.writeInt(score);
        dest.writeInt(total);
        dest.writeInt(realCount);
        dest.writeInt(evaluation);
        dest.writeInt(completeDays);
        dest.writeInt(realDuration);
        dest.writeString(coverUrl);
        dest.writeString(courseName);
        dest.writeString(courseType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android calls this to rebuild single entities and arrays of them when unparcelling, for
     * example from an Intent extra.
     */
    public static final Creator<WorkoutProgressEntity> CREATOR = new Creator<WorkoutProgressEntity>() {
        @Override
        public WorkoutProgressEntity createFromParcel(Parcel in) {
            return new WorkoutProgressEntity(in);
        }

        @Override
        public WorkoutProgressEntity[] newArray(int size) {
            return new WorkoutProgressEntity[size];
        }
    };
}
