package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.c.a.a.b_2;
import com.raizlabs.android.dbflow.c.a.a.c_2;
import com.raizlabs.android.dbflow.c.a.a.d;
import com.raizlabs.android.dbflow.c.e;
import com.raizlabs.android.dbflow.runtime.a_2;

import java.util.Date;

/**
 * Column handles for the course progress table, one per persisted field, each keyed by the same
 * name the lookup below accepts.
 */
public final class CourseProgressEntity_Table {
  public static final d<String> courseId = new d<String>(CourseProgressEntity.class, "courseId");

  public static final d<Date> timestamp = new d<Date>(CourseProgressEntity.class, "timestamp");

  public static final d<Date> startTime = new d<Date>(CourseProgressEntity.class, "startTime");

  public static final d<Date> notificationTime = new d<Date>(CourseProgressEntity.class, "notificationTime");

  public static final d<Date> updateTimestamp = new d<Date>(CourseProgressEntity.class, "updateTimestamp");

  public static final c_2 realCount = new c_2(CourseProgressEntity.class, "realCount");

  public static final c_2 currentIndex = new c_2(CourseProgressEntity.class, "currentIndex");

  public static final d<String> userId = new d<String>(CourseProgressEntity.class, "userId");

  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public final b_2 fromName(String elementName) {
      return getProperty(elementName);
    }

  };

  /**
   * Columns appear in declaration order; adapters rely on this order when listing every column, so
   * keep it in step with the fields above.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{courseId,
      timestamp,
      startTime,
      notificationTime,
      updateTimestamp,
      realCount,
      currentIndex,
      userId};
  }

  public static com.raizlabs.android.dbflow.c.a.a.a_2 getProperty(String columnName) {
    // The name is normalised before matching, so every case label carries backticks; a name that
    // stays unquoted after this call matches no case.
    columnName = e.b(columnName);
    switch(columnName) {
      case "`courseId`": return courseId;
      case "`timestamp`": return timestamp;
      case "`startTime`": return startTime;
      case "`notificationTime`": return notificationTime;
      case "`updateTimestamp`": return updateTimestamp;
      case "`realCount`": return realCount;
      case "`currentIndex`": return currentIndex;
      case "`userId`": return userId;
      // Any name not listed here throws rather than returning null, so a column from another table
      // fails at once.
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
