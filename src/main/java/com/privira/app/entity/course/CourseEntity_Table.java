package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.c.a.a.b_2;
import com.raizlabs.android.dbflow.c.a.a.c_2;
import com.raizlabs.android.dbflow.c.a.a.d;
import com.raizlabs.android.dbflow.c.e;
import com.raizlabs.android.dbflow.runtime.a_2;
import com.privira.app.entity.HotBannerEntity;

import java.util.List;

/**
 * Column property table for CourseEntity; each static field names one column, and getProperty maps
 * a quoted column name back to the same field object.
 */
public final class CourseEntity_Table {
    /**
     * Lets generic query code resolve a property from its name by delegating to getProperty, so
     * the two lookups can never disagree.
     */
    public static final a_2 PROPERTY_CONVERTER = new a_2() {
        @Override public b_2 fromName(String propertyName) {
            return getProperty(propertyName);
        }
    };

    /**
     * Returns a new array on each call, so callers may change it without affecting later calls;
     * the order here is the order the columns are reported in.
     */
    public static final b_2[] getAllColumnProperties() {
        return new b_2[]{count, duration, subscribedUserCount, id, name, gender, purpose, createAt, appliance, difficult, courseType, description, workoutType, customizedType, coverImageUrl, overviewVideoUrl, overviewImageUrl, overviewInstruction, periodUnit, daysPerPeriod, disableBeginnerMode, customPurpose, dietBanner, applianceBanner, coach_userId, bodyParts};
    }

    public static final c_2 count = new c_2(CourseEntity.class, "count");

    public static final c_2 duration = new c_2(CourseEntity.class, "duration");

    public static final c_2 subscribedUserCount = new c_2(CourseEntity.class, "subscribedUserCount");

    public static final d<String> id = new d<String>(CourseEntity.class, "id");

    public static final d<String> name = new d<String>(CourseEntity.class, "name");

    public static final d<String> gender = new d<String>(CourseEntity.class, "gender");

    public static final d<String> purpose = new d<String>(CourseEntity.class, "purpose");

    public static final d<String> createAt = new d<String>(CourseEntity.class, "createAt");

    public static final d<String> appliance = new d<String>(CourseEntity.class, "appliance");

    public static final d<String> difficult = new d<String>(CourseEntity.class, "difficult");

    public static final d<String> courseType = new d<String>(CourseEntity.class, "courseType");

    public static final d<String> description = new d<String>(CourseEntity.class, "description");

    public static final d<String> workoutType = new d<String>(CourseEntity.class, "workoutType");

    public static final d<String> customizedType = new d<String>(CourseEntity.class, "customizedType");

    public static final d<String> coverImageUrl = new d<String>(CourseEntity.class, "coverImageUrl");

    public static final d<String> overviewVideoUrl = new d<String>(CourseEntity.class, "overviewVideoUrl");

    public static final d<String> overviewImageUrl = new d<String>(CourseEntity.class, "overviewImageUrl");

    public static final d<String> overviewInstruction = new d<String>(CourseEntity.class, "overviewInstruction");

    public static final d<String> periodUnit = new d<String>(CourseEntity.class, "periodUnit");

    /**
     * daysPerPeriod uses the same c_2 property kind as count, duration and subscribedUserCount,
     * unlike the other d-typed columns.
     */
    public static final c_2 daysPerPeriod = new c_2(CourseEntity.class, "daysPerPeriod");

    public static final d<Boolean> disableBeginnerMode = new d<Boolean>(CourseEntity.class, "disableBeginnerMode");

    public static final d<String> customPurpose = new d<String>(CourseEntity.class, "customPurpose");

    /**
     * The banner columns and bodyParts are typed with non-primitive values, so storing them
     * depends on a type converter being registered for those types.
     */
    public static final d<HotBannerEntity> dietBanner = new d<HotBannerEntity>(CourseEntity.class, "dietBanner");

    public static final d<HotBannerEntity> applianceBanner = new d<HotBannerEntity>(CourseEntity.class, "applianceBanner");

    public static final d<String> coach_userId = new d<String>(CourseEntity.class, "coach_userId");

    public static final d<List<String>> bodyParts = new d<List<String>>(CourseEntity.class, "bodyParts");

    /**
     * Adding a column means adding a field, an entry in getAllColumnProperties and a case here; a
     * column that is left out of this switch makes lookups throw.
     */
    public static com.raizlabs.android.dbflow.c.a.a.a_2 getProperty(String columnName) {
        // The name is passed through e.b before matching, and every case label is backtick quoted,
        // so a column name is expected to match in quoted form.
        switch (e.b(columnName)) {
            case "`count`":
                return count;

            case "`duration`":
                return duration;

            case "`subscribedUserCount`":
                return subscribedUserCount;

            case "`id`":
                return id;

            case "`name`":
                return name;

            case "`gender`":
                return gender;

            case "`purpose`":
                return purpose;

            case "`createAt`":
                return createAt;

            case "`appliance`":
                return appliance;

            case "`difficult`":
                return difficult;

            case "`courseType`":
                return courseType;

            case "`description`":
                return description;

            case "`workoutType`":
                return workoutType;

            case "`customizedType`":
                return customizedType;

            case "`coverImageUrl`":
                return coverImageUrl;

            case "`overviewVideoUrl`":
                return overviewVideoUrl;

            case "`overviewImageUrl`":
                return overviewImageUrl;

            case "`overviewInstruction`":
                return overviewInstruction;

            case "`periodUnit`":
                return periodUnit;

            case "`daysPerPeriod`":
                return daysPerPeriod;

            case "`disableBeginnerMode`":
                return disableBeginnerMode;

            case "`customPurpose`":
                return customPurpose;

            case "`dietBanner`":
                return dietBanner;

            case "`applianceBanner`":
                return applianceBanner;

            case "`coach_userId`":
                return coach_userId;

            case "`bodyParts`":
                return bodyParts;

        }
        // Reached for any name that matches no case, including a column that belongs to another
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
