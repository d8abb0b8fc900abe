/*
 * Holds one training course as deserialized by Gson, stored as a DBFlow model and passed between
 * Android components as a Parcelable. Its workout and period lists live in a separate Workouts
 * record keyed by the course id. save writes that record after the course row, delete removes it,
 * and loadWorkouts reads it back when both lists are empty. Parcelling carries only scalar fields,
 * banners, coach and body parts, so an unparcelled course has no workouts until loadWorkouts runs.
 * getSortedWorkouts flattens periods or workouts into a cached list, and equality depends only on
 * the id.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.entity.ISubject;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.misc.BodyPart;
import com.privira.app.entity.misc.TrainingAppliance;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.entity.misc.TrainingPurpose;
import com.privira.app.service.misc.AutoGson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * As an ISubject it reports a type label, the id as target and the cover image as preview.
 */
public class CourseEntity extends BaseModel implements Parcelable, ISubject {

    public static final String CUSTOMIZED_NONE = "none";
    public static final String CUSTOMIZED_HOME = "home";
    public static final String CUSTOMIZED_GYM = "gym";
    /**
     * Only PLAN and SINGLE_PLAN change behaviour in this class: they make getSortedWorkouts read
     * periods and getSubjectType return a distinct label.
     */
    public static final String COURSE_TYPE_SUITE = "suite";
    public static final String COURSE_TYPE_SCHEDULE = "schedule";
    public static final String COURSE_TYPE_SINGLE = "single";
    public static final String COURSE_TYPE_PLAN = "plan";
    public static final String COURSE_TYPE_SINGLE_PLAN = "single_plan";
    private static final ClassLoader CL = CourseEntity.class.getClassLoader();

    /**
     * Rebuilds instances through the protected Parcel constructor, which must read fields in the
     * order writeToParcel writes them.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel source) {
            return new CourseEntity(source);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };
    int count;
    int duration;
    int subscribedUserCount;
    /**
     * Gson fills id from the JSON key "_id"; the id is also the key of the companion Workouts
     * record, the basis of equality and the subject target.
     */
    @SerializedName(value = "_id")
    String id;
    String name;
    String gender;
    String purpose;
    String createAt;
    String appliance;
    String difficult;
    String courseType;
    String description;
    String workoutType;
    String customizedType;
    String coverImageUrl;
    String overviewVideoUrl;
    String overviewImageUrl;
    String overviewInstruction;
    String periodUnit;
    int daysPerPeriod;
    boolean disableBeginnerMode;
    String customPurpose;
    HotBannerEntity dietBanner;
    HotBannerEntity applianceBanner;
    ProfileEntity coach;

    /**
     * workouts is the flat list for ordinary courses, while periods groups workouts for plan
     * courses; neither is written to a Parcel.
     */
    List<WorkoutEntity> workouts;
    List<WorkoutPeriodEntity> periods;
    List<String> bodyParts;

    /**
     * Set only through setCourseProgress; Gson skips it and it is not written to the Parcel, so an
     * unparcelled course has none.
     */
    @AutoGson.Ignore
    private transient CourseProgressEntity courseProgress;
    /**
     * Lazy cache for getSortedWorkouts; once built it is never rebuilt, so later changes to
     * workouts or periods do not show up in it.
     */
    @AutoGson.Ignore
    private transient List<WorkoutEntity> sortedWorkouts;

    public CourseEntity() {

    }

    /**
     * Builds a light course with only identity and display fields; lists stay null and counts
     * zero.
     */
    public CourseEntity(String id, String name, String coverImageUrl, String overviewInstruction) {
        this.id = id;
        this.name = name;
        this.coverImageUrl = coverImageUrl;
        this.overviewInstruction = overviewInstruction;
    }

    // Workouts and periods are stored separately, keyed by the course id.
    public void loadWorkouts() {
        // The query runs only when both lists are null or empty, so lists already present, for
        // example from JSON, are never replaced; if no record matches, both fields keep their
        // values.
        if ((workouts == null || workouts.isEmpty()) &&
                (periods() == null || periods().isEmpty())) {
            Workouts wos = SQLite.select()
                    .from(Workouts.class)
                    .where(Workouts_Table.courseId.eq(id))
                    .querySingle();

            if (wos != null) {
                workouts = wos.getWorkouts();
                periods = wos.getPeriods();
            }
        }
    }

    @Override
    public void save() {
        // The course row is written first; the companion record is written only when at least one
        // list has entries, so saving a course whose lists were never loaded leaves the stored
        // workouts untouched.
        super.save();
        if (!(workouts == null || workouts.isEmpty()) ||
                !(periods == null || periods.isEmpty())) {
            Workouts wos = new Workouts(id, workouts, periods);
            wos.save();
        }
    }

    @Override
    public void save(DatabaseWrapper databaseWrapper) {
        // Same rule as save(), but both writes go through the caller's database wrapper.
        super.save(databaseWrapper);
        if (!(workouts == null || workouts.isEmpty()) ||
                !(periods == null || periods.isEmpty())) {
            Workouts wos = new Workouts(id, workouts, periods);
            wos.save(databaseWrapper);
        }
    }

    @Override
    public void delete() {
        super.delete();
        // Unlike save, a companion record is built and deleted every time, even when both lists
        // are null or empty.
        Workouts wos = new Workouts(id, workouts, periods);
        wos.delete();
    }

    @Override
    public void delete(DatabaseWrapper databaseWrapper) {
        // Same as delete(), with both deletes on the given wrapper.
        super.delete(databaseWrapper);
        Workouts wos = new Workouts(id, workouts, periods);
        wos.delete(databaseWrapper);
    }

    public String id() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String description() {
        return description;
    }

    public String name() {
        return name;
    }

    public String gender() {
        return gender;
    }

    public String purpose() {
        return purpose;
    }

    public String appliance() {
        return appliance;
    }

    public String difficult() {
        return difficult;
    }

    public String coverImageUrl() {
        return coverImageUrl;
    }

    public String courseType() {
        return courseType;
    }

    public String workoutType() {
        return workoutType;
    }

    public ProfileEntity coach() {
        return coach;
    }

    public List<WorkoutEntity> workouts() {
        return workouts;
    }

    public List<String> bodyParts() {
        return bodyParts;
    }

    public int duration() {
        return duration;
    }

    public int count() {
        return count;
    }

    public int subscribedUserCount() {
        return subscribedUserCount;
    }

    public String createAt() {
        return createAt;
    }

    public String customizedType() {
        return customizedType;
    }

    /**
     * These three parse the raw string again on every call; nothing is cached.
     */
    public TrainingLevel trainingLevel() {
        return TrainingLevel.parse(difficult());
    }

    public TrainingAppliance trainingAppliance() {
        return TrainingAppliance.parse(appliance());
    }

    public TrainingPurpose trainingPurpose() {
        return TrainingPurpose.parse(purpose());
    }

    public String overviewVideoUrl() {
        return overviewVideoUrl;
    }

    public String overviewInstruction() {
        return overviewInstruction;
    }

    public List<WorkoutPeriodEntity> periods() {
        return periods;
    }

    public String periodUnit() {
        return periodUnit;
    }

    public int daysPerPeriod() {
        return daysPerPeriod;
    }

    public String getOverviewImageUrl() {
        return overviewImageUrl;
    }

    public HotBannerEntity getApplianceBanner() {
        return applianceBanner;
    }

    public void setApplianceBanner(HotBannerEntity applianceBanner) {
        this.applianceBanner = applianceBanner;
    }

    public HotBannerEntity getDietBanner() {
        return dietBanner;
    }

    public void setDietBanner(HotBannerEntity dietBanner) {
        this.dietBanner = dietBanner;
    }

    public boolean isDisableBeginnerMode() {
        return disableBeginnerMode;
    }

    public void setDisableBeginnerMode(boolean disableBeginnerMode) {
        this.disableBeginnerMode = disableBeginnerMode;
    }

    public String getCustomPurpose() {
        return customPurpose;
    }

    public void setCustomPurpose(String customPurpose) {
        this.customPurpose = customPurpose;
    }

    /**
     * Maps each raw body part through BodyPart.parse and joins the display names of at most the
     * first three with spaces; five parts give only the first three names, two parts give both,
     * and an empty list gives an empty string.
     */
    public String formatBodyParts() {
        List<String> strings = new ArrayList<String>();

        for (int i = 0; i < bodyParts().size(); i++) {
            BodyPart bodyPart = BodyPart.parse(bodyParts().get(i));
            strings.add(bodyPart.getBodyPart());
        }

        int length = strings.size();
        // Caps the join range at three names, so four or more entries still produce only three
        // names.
        if (strings.size() > 3) {
            length = 3;
        }

        // The end index is exclusive, so with length 3 the elements at 0, 1 and 2 are joined.
        return StringUtils.join(strings.toArray(), " ", 0, length);
    }

    public CourseProgressEntity courseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(CourseProgressEntity courseProgress) {
        this.courseProgress = courseProgress;
    }

    /**
     * Synchronized so two threads cannot both build the cache. Never returns null, because missing
     * lists leave an empty cache. Plan and single_plan courses concatenate each period's workouts
     * in period order, skipping null periods; other types copy workouts. Call loadWorkouts first,
     * since an empty result is cached too.
     */
    @NonNull
    public synchronized List<WorkoutEntity> getSortedWorkouts() {
        if (sortedWorkouts == null) {
            sortedWorkouts = new ArrayList<WorkoutEntity>();
            if (COURSE_TYPE_PLAN.equals(courseType) || COURSE_TYPE_SINGLE_PLAN.equals(courseType)) {
                if (periods != null) {
                    for (WorkoutPeriodEntity period : periods()) {
                        if (period != null) {
                            sortedWorkouts.addAll(period.getWorkouts());
                        }
                    }
                }
            } else {
                if (workouts != null) {
                    sortedWorkouts.addAll(workouts);
                }
            }
        }

        return sortedWorkouts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseEntity that = (CourseEntity) o;

        // Only ids are compared, and two null ids count as equal; a parsed copy and a database
        // copy of one course are therefore equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id, with 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String getSubjectType() {
        // Example: "plan" gives "course_plan", "single_plan" gives "single_plan", and any other
        // value, null included, gives "course".
        return COURSE_TYPE_PLAN.equals(courseType) ? "course_plan" : COURSE_TYPE_SINGLE_PLAN.equals(courseType) ? "single_plan" : "course";
    }

    @Override
    public String getTarget() {
        return id;
    }

    @Override
    public String getPreviewImg() {
        return coverImageUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor below; a new field must be
        // added at the same position in both. Workouts, periods, course progress and the sorted
        // cache are left out.
        dest.writeInt(this.count);
        dest.writeInt(this.duration);
        dest.writeInt(this.subscribedUserCount);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.purpose);
        dest.writeString(this.createAt);
        dest.writeString(this.appliance);
        dest.writeString(this.difficult);
        dest.writeString(this.courseType);
        dest.writeString(this.description);
        dest.writeString(this.workoutType);
        dest.writeString(this.customizedType);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.overviewVideoUrl);
        dest.writeString(this.overviewImageUrl);
        dest.writeString(this.overviewInstruction);
        dest.writeString(this.periodUnit);
        dest.writeInt(this.daysPerPeriod);
        // The boolean travels as byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte(this.disableBeginnerMode ? (byte) 1 : (byte) 0);
        dest.writeString(this.customPurpose);
        dest.writeParcelable(this.dietBanner, flags);
        dest.writeParcelable(this.applianceBanner, flags);
        dest.writeParcelable(this.coach, flags);
        // A null body part list round-trips as null through writeStringList and
        // createStringArrayList.
        dest.writeStringList(this.bodyParts);
    }

    /**
     * Reads in exactly the write order; workouts and periods come back null, so loadWorkouts is
     * needed to restore them from the database.
     */
    protected CourseEntity(Parcel in) {
        this.count = in.readInt();
        this.duration = in.readInt();
        this.subscribedUserCount = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.purpose = in.readString();
        this.createAt = in.readString();
        this.appliance = in.readString();
        this.difficult = in.readString();
        this.courseType = in.readString();
        this.description = in.readString();
        this.workoutType = in.readString();
        this.customizedType = in.readString();
        this.coverImageUrl = in.readString();
        this.overviewVideoUrl = in.readString();
        this.overviewImageUrl = in.readString();
        this.overviewInstruction = in.readString();
        this.periodUnit = in.readString();
        this.daysPerPeriod = in.readInt();
        this.disableBeginnerMode = in.readByte() != 0;
        this.customPurpose = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can instantiate it.
        this.dietBanner = in.readParcelable(HotBannerEntity.class.getClassLoader());
        this.applianceBanner = in.readParcelable(HotBannerEntity.class.getClassLoader());
        this.coach = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.bodyParts = in.createStringArrayList();
    }
}
