/*
 * Column descriptors for the courseProgressSync table: the two flattened foreign-key columns and
 * userId. The adapter uses them for bindings, key clauses and name lookup.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;

public final class CourseProgressSync_Table {
  public static final Property<String> courseProgress_courseId = new Property<String>(CourseProgressSync.class, "courseProgress_courseId");

  public static final Property<String> courseProgress_userId = new Property<String>(CourseProgressSync.class, "courseProgress_userId");

  public static final Property<String> userId = new Property<String>(CourseProgressSync.class, "userId");

  /**
   * Delegates to getProperty, so name lookups from the content-provider layer follow the same
   * rules.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public final IProperty fromName(String elementName) {
      return getProperty(elementName);
    }

  };

  /**
   * The order matches the INSERT column order and the bind indices used by the adapter.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{courseProgress_courseId,
      courseProgress_userId,
      userId};
  }

  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // Quoting normalizes the name, so userId and `userId` both resolve. Names that belong to other
    // tables, such as courseId, throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`courseProgress_courseId`": return courseProgress_courseId;
      case "`courseProgress_userId`": return courseProgress_userId;
      case "`userId`": return userId;
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
