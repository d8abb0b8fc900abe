package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.c.a.a.b_2;
import com.raizlabs.android.dbflow.c.a.a.d;
import com.raizlabs.android.dbflow.c.e;
import com.raizlabs.android.dbflow.runtime.a_2;

/**
 * Column handles for the pending sync table; the first two mirror the progress table's key.
 */
public final class CourseProgressSync_Table {
  public static final d<String> courseProgress_courseId = new d<String>(CourseProgressSync.class, "courseProgress_courseId");

  public static final d<String> courseProgress_userId = new d<String>(CourseProgressSync.class, "courseProgress_userId");

  public static final d<String> userId = new d<String>(CourseProgressSync.class, "userId");

  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public final b_2 fromName(String elementName) {
      return getProperty(elementName);
    }

  };

  /**
   * The order here matches the adapter's bind slots and INSERT column list.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{courseProgress_courseId,
      courseProgress_userId,
      userId};
  }

  public static com.raizlabs.android.dbflow.c.a.a.a_2 getProperty(String columnName) {
    // Names are normalised to backticked form before matching; unknown names throw.
    columnName = e.b(columnName);
    switch(columnName) {
      case "`courseProgress_courseId`": return courseProgress_courseId;
      case "`courseProgress_userId`": return courseProgress_userId;
      case "`userId`": return userId;
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
