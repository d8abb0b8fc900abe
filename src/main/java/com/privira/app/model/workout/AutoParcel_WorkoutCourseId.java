/*
 * Holds a course identity, a codename paired with a revision, as an immutable value that passes
 * through Android Parcel with both fields written and read back in the same order.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_WorkoutCourseId extends WorkoutCourseId {

    private final String codename;
    private final Integer revision;

    /**
     * Rejects null for either part, so equals and hashCode can dereference both without checks;
     * the Parcel constructor comes through here as well.
     */
    AutoParcel_WorkoutCourseId(
            String codename,
            Integer revision) {
        if (codename == null) {
            throw new NullPointerException("Null codename");
        }
        this.codename = codename;
        if (revision == null) {
            throw new NullPointerException("Null revision");
        }
        this.revision = revision;
    }

    @Override
    public String codename() {
        return codename;
    }

    @Override
    public Integer revision() {
        return revision;
    }

    @Override
    public String toString() {
        return "WorkoutCourseId{"
            + "codename=" + codename
            + ", revision=" + revision
            + "}";
    }

    /**
     * Any WorkoutCourseId with an equal codename and revision matches, whatever its concrete
     * class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkoutCourseId) {
            WorkoutCourseId that = (WorkoutCourseId) o;
            return (this.codename.equals(that.codename()))
                 && (this.revision.equals(that.revision()));
        }
        return false;
    }

    /**
     * Example: codename "a" (hash 97) with revision 1 gives h = ((1000003 ^ 97) * 1000003) ^ 1,
     * and the multiplication wraps on int overflow.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= codename.hashCode();
        h *= 1000003;
        h ^= revision.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_WorkoutCourseId> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutCourseId>() {
        @Override
        public AutoParcel_WorkoutCourseId createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutCourseId(in);
        }

        @Override
        public AutoParcel_WorkoutCourseId[] newArray(int size) {
            return new AutoParcel_WorkoutCourseId[size];
        }
    };

    /**
     * Must read codename and then revision, mirroring writeToParcel.
     */
    private AutoParcel_WorkoutCourseId(Parcel in) {
        this(
            (String) in.readValue(CL),
            (Integer) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(codename);
        dest.writeValue(revision);
    }

    private static final ClassLoader CL = AutoParcel_WorkoutCourseId.class.getClassLoader();

}
