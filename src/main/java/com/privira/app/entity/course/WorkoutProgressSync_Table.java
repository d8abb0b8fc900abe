/*
 * Maps column names of the pending workout sync table to DBFlow Property handles. getProperty
 * quotes a name and then matches it against the three columns. PROPERTY_CONVERTER passes each
 * lookup through to getProperty, and getAllColumnProperties lists the same three columns.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;

/**
 * Column handles for the pending workout sync table: the progress's course and workout, and the
 * owner's user id.
 */
public final class WorkoutProgressSync_Table {
  public static final Property<String> workoutProgress_courseId = new Property<String>(WorkoutProgressSync.class, "workoutProgress_courseId");

  public static final Property<String> workoutProgress_workoutId = new Property<String>(WorkoutProgressSync.class, "workoutProgress_workoutId");

  public static final Property<String> userId = new Property<String>(WorkoutProgressSync.class, "userId");

  /**
   * Lookups by element name go through getProperty, so an unknown name throws instead of returning
   * null.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public final IProperty fromName(String elementName) {
      return getProperty(elementName);
    }

  };

  /**
   * Builds a new array on each call, always in the order course id, workout id, user id.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{workoutProgress_courseId,
      workoutProgress_workoutId,
      userId};
  }

  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // Quoting first lets a bare name such as userId match the backtick-quoted case labels below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`workoutProgress_courseId`": return workoutProgress_courseId;
      case "`workoutProgress_workoutId`": return workoutProgress_workoutId;
      case "`userId`": return userId;
      // Any name other than these three columns ends here with an exception.
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
