/*
 * Column descriptors for the CourseProgressEntity table, used to build typed DBFlow queries and to
 * look a column up by name. Each static Property names one column. getAllColumnProperties lists
 * them in a fixed order, and getProperty and PROPERTY_CONVERTER map a column name back to its
 * descriptor.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;

import java.util.Date;

public final class CourseProgressEntity_Table {
  public static final Property<String> courseId = new Property<String>(CourseProgressEntity.class, "courseId");

  public static final Property<Date> timestamp = new Property<Date>(CourseProgressEntity.class, "timestamp");

  public static final Property<Date> startTime = new Property<Date>(CourseProgressEntity.class, "startTime");

  public static final Property<Date> notificationTime = new Property<Date>(CourseProgressEntity.class, "notificationTime");

  public static final Property<Date> updateTimestamp = new Property<Date>(CourseProgressEntity.class, "updateTimestamp");

  /**
   * realCount and currentIndex are IntProperty, so queries can compare them with plain int values.
   * The other columns are generic Property objects of String or Date.
   */
  public static final IntProperty realCount = new IntProperty(CourseProgressEntity.class, "realCount");

  public static final IntProperty currentIndex = new IntProperty(CourseProgressEntity.class, "currentIndex");

  public static final Property<String> userId = new Property<String>(CourseProgressEntity.class, "userId");

  /**
   * Lets the content-provider layer resolve a column name to its property by delegating to
   * getProperty, so unknown names throw there too.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public final IProperty fromName(String elementName) {
      return getProperty(elementName);
    }

  };

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{courseId,
      timestamp,
      startTime,
      notificationTime,
      updateTimestamp,
      realCount,
      currentIndex,
      userId};
  }

  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // Because the name is quoted first, both courseId and `courseId` reach the same case, since
    // every case label is backtick-quoted. Any other name falls to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`courseId`": return courseId;
      case "`timestamp`": return timestamp;
      case "`startTime`": return startTime;
      case "`notificationTime`": return notificationTime;
      case "`updateTimestamp`": return updateTimestamp;
      case "`realCount`": return realCount;
      case "`currentIndex`": return currentIndex;
      case "`userId`": return userId;
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
