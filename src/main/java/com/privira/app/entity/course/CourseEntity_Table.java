/*
 * Describes each column of the CourseEntity table as a typed property object that queries can be
 * built from, and maps column names back to those objects. Each static field ties one column name
 * to CourseEntity.class. getAllColumnProperties lists the columns in one fixed order, and
 * getProperty resolves a name to the matching field. PROPERTY_CONVERTER offers the same lookup to
 * a content provider, so a name unknown here fails there with the same exception.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.privira.app.entity.HotBannerEntity;

import java.util.List;

public final class CourseEntity_Table {
    /**
     * Lets a content provider turn column names that arrive as plain strings into query
     * properties; it adds no logic of its own and throws on any name that getProperty does not
     * know.
     */
    public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
        @Override public IProperty fromName(String propertyName) {
            return getProperty(propertyName);
        }
    };

    /**
     * Builds a new array on every call, so a caller can change the result without affecting later
     * calls; it holds all 26 column properties in the order the fields are declared below. A new
     * column needs a field added here and also a case in getProperty, or one of the two lookups
     * will lack it.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{count, duration, subscribedUserCount, id, name, gender, purpose, createAt, appliance, difficult, courseType, description, workoutType, customizedType, coverImageUrl, overviewVideoUrl, overviewImageUrl, overviewInstruction, periodUnit, daysPerPeriod, disableBeginnerMode, customPurpose, dietBanner, applianceBanner, coach_userId, bodyParts};
    }

    /**
     * IntProperty is used for the int columns count, duration, subscribedUserCount and
     * daysPerPeriod, so conditions on them take int arguments; every other column uses Property
     * with its Java type.
     */
    public static final IntProperty count = new IntProperty(CourseEntity.class, "count");

    public static final IntProperty duration = new IntProperty(CourseEntity.class, "duration");

    public static final IntProperty subscribedUserCount = new IntProperty(CourseEntity.class, "subscribedUserCount");

    public static final Property<String> id = new Property<String>(CourseEntity.class, "id");

    public static final Property<String> name = new Property<String>(CourseEntity.class, "name");

    public static final Property<String> gender = new Property<String>(CourseEntity.class, "gender");

    public static final Property<String> purpose = new Property<String>(CourseEntity.class, "purpose");

    public static final Property<String> createAt = new Property<String>(CourseEntity.class, "createAt");

    public static final Property<String> appliance = new Property<String>(CourseEntity.class, "appliance");

    public static final Property<String> difficult = new Property<String>(CourseEntity.class, "difficult");

    public static final Property<String> courseType = new Property<String>(CourseEntity.class, "courseType");

    public static final Property<String> description = new Property<String>(CourseEntity.class, "description");

    public static final Property<String> workoutType = new Property<String>(CourseEntity.class, "workoutType");

    public static final Property<String> customizedType = new Property<String>(CourseEntity.class, "customizedType");

    public static final Property<String> coverImageUrl = new Property<String>(CourseEntity.class, "coverImageUrl");

    public static final Property<String> overviewVideoUrl = new Property<String>(CourseEntity.class, "overviewVideoUrl");

    public static final Property<String> overviewImageUrl = new Property<String>(CourseEntity.class, "overviewImageUrl");

    public static final Property<String> overviewInstruction = new Property<String>(CourseEntity.class, "overviewInstruction");

    public static final Property<String> periodUnit = new Property<String>(CourseEntity.class, "periodUnit");

    public static final IntProperty daysPerPeriod = new IntProperty(CourseEntity.class, "daysPerPeriod");

    public static final Property<Boolean> disableBeginnerMode = new Property<Boolean>(CourseEntity.class, "disableBeginnerMode");

    public static final Property<String> customPurpose = new Property<String>(CourseEntity.class, "customPurpose");

    /**
     * dietBanner and applianceBanner are typed as HotBannerEntity, so conditions built on them
     * take that object type rather than a plain string.
     */
    public static final Property<HotBannerEntity> dietBanner = new Property<HotBannerEntity>(CourseEntity.class, "dietBanner");

    public static final Property<HotBannerEntity> applianceBanner = new Property<HotBannerEntity>(CourseEntity.class, "applianceBanner");

    public static final Property<String> coach_userId = new Property<String>(CourseEntity.class, "coach_userId");

    /**
     * Typed as a list of strings, so a condition on bodyParts takes a whole List<String> value.
     */
    public static final Property<List<String>> bodyParts = new Property<List<String>>(CourseEntity.class, "bodyParts");

    /**
     * Returns the property object for a column name. QueryBuilder.quoteIfNeeded first normalizes
     * the name to its backtick-quoted form, so both "count" and "`count`" reach the first case.
     * Matching is exact and case-sensitive, so "Count" matches nothing.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
        // Reached only when no case matched, for example for "userId", which is not a column of
        // this table; the caller gets an exception, never a null property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
