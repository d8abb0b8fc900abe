/*
 * Holds one DBFlow property per column of the workoutProgress table, used to build conditions such
 * as the adapter's key clause and the sync adapter's lookup. The array from getAllColumnProperties
 * and the name lookup cover the same fourteen columns, and the array follows the INSERT order the
 * adapter binds.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Column handles for the workout progress table, one per stored field.
 */
public final class WorkoutProgressEntity_Table {
  public static final Property<String> courseId = new Property<String>(WorkoutProgressEntity.class, "courseId");

  public static final Property<String> workoutId = new Property<String>(WorkoutProgressEntity.class, "workoutId");

  /**
   * The entity declares no userId field of its own; this column holds the inherited user id and is
   * part of the key.
   */
  public static final Property<String> userId = new Property<String>(WorkoutProgressEntity.class, "userId");

  public static final Property<Date> timestamp = new Property<Date>(WorkoutProgressEntity.class, "timestamp");

  /**
   * Integer columns use IntProperty so their conditions compare ints; the text and date columns
   * use the generic Property.
   */
  public static final IntProperty rank = new IntProperty(WorkoutProgressEntity.class, "rank");

  public static final IntProperty score = new IntProperty(WorkoutProgressEntity.class, "score");

  public static final IntProperty total = new IntProperty(WorkoutProgressEntity.class, "total");

  public static final IntProperty realCount = new IntProperty(WorkoutProgressEntity.class, "realCount");

  public static final IntProperty evaluation = new IntProperty(WorkoutProgressEntity.class, "evaluation");

  public static final IntProperty completeDays = new IntProperty(WorkoutProgressEntity.class, "completeDays");

  public static final IntProperty realDuration = new IntProperty(WorkoutProgressEntity.class, "realDuration");

  public static final Property<String> coverUrl = new Property<String>(WorkoutProgressEntity.class, "coverUrl");

  public static final Property<String> courseName = new Property<String>(WorkoutProgressEntity.class, "courseName");

  public static final Property<String> courseType = new Property<String>(WorkoutProgressEntity.class, "courseType");

  /**
   * Resolves names for content-provider use through getProperty, so an unknown name throws there
   * too.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public final IProperty fromName(String elementName) {
      return getProperty(elementName);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, so a caller can change it without affecting the table; the
    // order must stay in step with the adapter's bind slots.
    return new IProperty[]{courseId, workoutId, userId, timestamp, rank, score, total, realCount, evaluation, completeDays, realDuration, coverUrl, courseName, courseType};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so "rank" and "`rank`" both reach the
    // rank case. Java string switches are case-sensitive, so "Rank" falls to the default and
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`courseId`": return courseId;
      case "`workoutId`": return workoutId;
      case "`userId`": return userId;
      case "`timestamp`": return timestamp;
      case "`rank`": return rank;
      case "`score`": return score;
      case "`total`": return total;
      case "`realCount`": return realCount;
      case "`evaluation`": return evaluation;
      case "`completeDays`": return completeDays;
      case "`realDuration`": return realDuration;
      case "`coverUrl`": return coverUrl;
      case "`courseName`": return courseName;
      case "`courseType`": return courseType;
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
